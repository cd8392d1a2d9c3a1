package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Crashlytics' utilities: a is the executor its task waits continue on. */
public final class Utils {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
