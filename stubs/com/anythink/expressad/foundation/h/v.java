package com.anythink.expressad.foundation.h;

import android.content.Context;

/** Stand-in for TopOn's (obfuscated) size util: b turns dp into pixels. */
public final class v {
    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
