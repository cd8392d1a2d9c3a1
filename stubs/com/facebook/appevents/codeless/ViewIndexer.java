package com.facebook.appevents.codeless;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for the Facebook SDK's view indexer (see com.facebook.FacebookSdk): d runs on b. */
public final class ViewIndexer {
    public static int a;
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable d = () -> {
    };
}
