package com.tradplus.ads.base.common;

/**
 * Stand-in for TradPlus's data manager; the app's merged ForwardingCallback hands it the network
 * type through the (obfuscated) static a, and it keeps nothing.
 */
public class TPDataManager {
    public static void a(TPDataManager manager, int networkType) {
    }
}
