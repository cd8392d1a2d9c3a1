package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK (its services can't be had here; the app's merged callbacks
 * reach SDK internals under their shrunk member names): d() is the SDK's background executor;
 * b() the app id and c() the client token (none set up here); e() the Graph API version.
 */
public final class FacebookSdk {
    public static final FacebookSdk a = new FacebookSdk();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor d() {
        return EXECUTOR;
    }

    public static String b() {
        return null;
    }

    public static String c() {
        return null;
    }

    /**
     * Fixed here; the SDK returns the app's configured version or its default.
     */
    public static String e() {
        return "v16.0";
    }
}
