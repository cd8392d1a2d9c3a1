package com.anythink.nativead.api;

import android.content.Context;

import adstandin.StandInAds;

import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for TopOn's ATNative: makeAdRequest always fills with the stand-in native ad, which
 * getNativeAd hands out once. Callbacks run on the main thread.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        StandInAds.post(() -> {
            ready = new NativeAd(placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready != null ? ready.info : null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = ready;
        ready = null;
        return ad;
    }
}
