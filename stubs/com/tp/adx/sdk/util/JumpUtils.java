package com.tp.adx.sdk.util;

import android.content.Context;

/** Stand-in for TradPlus ADX's jump util; the stand-in has no privacy page of its own. */
public final class JumpUtils {
    public static String getJumpPrivacyUrl(Context context) {
        return "about:blank";
    }
}
