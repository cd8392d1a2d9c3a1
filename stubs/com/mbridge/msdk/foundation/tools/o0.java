package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/** Stand-in for Mintegral's internal log helper: a is a debug line, b an error line. */
public final class o0 {
    private o0() {
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
