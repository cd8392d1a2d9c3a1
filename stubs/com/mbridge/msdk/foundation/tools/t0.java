package com.mbridge.msdk.foundation.tools;

import android.content.Context;

/** Stand-in for Mintegral's internal screen helper: a converts dp to pixels, rounded. */
public final class t0 {
    private t0() {
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
