package com.anythink.expressad.foundation.g.d;

import android.content.Context;

/** Stand-in for TopOn's (obfuscated) express-ad settings holder; a(context) is the instance. */
public final class b {
    private static b instance;

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}
