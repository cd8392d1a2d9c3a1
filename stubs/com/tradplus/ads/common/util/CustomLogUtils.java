package com.tradplus.ads.common.util;

import android.util.Log;

/** Stand-in for TradPlus's tagged log util: writes to the log under "TradPlus". */
public class CustomLogUtils {
    public void log(TradPlusLog tag, String message) {
        Log.d("TradPlus", tag + ": " + message);
    }

    /** The SDK's log tags; the app names none. */
    public enum TradPlusLog {
    }
}
