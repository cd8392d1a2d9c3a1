package com.tradplus.ads.common.util;

import android.util.Log;

/** Stand-in for TradPlus's log util: writes to the log under "TradPlus". */
public final class LogUtil {
    public static void ownShow(String message) {
        Log.d("TradPlus", message);
    }
}
