package com.tradplus.ads.base.network;

/** TEMPORARY placeholder until the TradPlus stand-in lands. */
public final class BaseHttpRequest {
    public static void a(BaseHttpRequest r) {
    }
}
