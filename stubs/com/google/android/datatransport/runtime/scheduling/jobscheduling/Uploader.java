package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

/** Stand-in for Firebase data transport's uploader: i is its client metrics store. */
public final class Uploader {
    public final ClientHealthMetricsStore i;

    public Uploader(ClientHealthMetricsStore metrics) {
        i = metrics;
    }
}
