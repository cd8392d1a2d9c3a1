package com.tp.adx.sdk.util;

import android.util.Log;

/** Stand-in for TradPlus ADX's log util: writes to the log under "InnerSDK". */
public final class InnerLog {
    public static void d(String message) {
        Log.d("InnerSDK", message);
    }
}
