package com.tradplus.ads.base.network;

/**
 * Stand-in for TradPlus's HTTP request base; the app's merged DeferredAction runs one through the
 * (obfuscated) static a. The stand-in SDK makes no requests, so there is nothing to send.
 */
public class BaseHttpRequest {
    public static void a(BaseHttpRequest request) {
    }
}
