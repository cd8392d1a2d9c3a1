package com.facebook.appevents.codeless;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the Facebook SDK's codeless events (see com.facebook.FacebookSdk): a is its on switch. */
public final class CodelessManager {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    public static void a() {
    }
}
