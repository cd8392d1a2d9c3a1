package com.tradplus.ads.open;

import android.content.Context;

import adstandin.StandInAds;

/**
 * Stand-in for TradPlus's TradPlusSdk (ads are a service that can't be had here): initSdk reports
 * success to the init listener on the main thread.
 */
public final class TradPlusSdk {
    private static TradPlusInitListener initListener;

    private TradPlusSdk() {
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        final TradPlusInitListener listener = initListener;
        if (listener != null) {
            // Both arguments are ignored and success always follows, unlike TradPlus, which uses
            // the app id to set up; with no listener set, nothing happens.
            StandInAds.post(listener::onInitSuccess);
        }
    }

    public interface TradPlusInitListener {
        void onInitSuccess();
    }
}
