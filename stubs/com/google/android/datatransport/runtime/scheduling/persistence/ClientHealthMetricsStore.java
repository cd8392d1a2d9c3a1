package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for Firebase data transport's client metrics store: d() resets the metrics. */
public interface ClientHealthMetricsStore {
    void d();
}
