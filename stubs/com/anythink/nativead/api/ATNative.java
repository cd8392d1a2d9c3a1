package com.anythink.nativead.api;

import android.content.Context;

import adstandin.StandInAds;

import com.anythink.core.api.AdError;

import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for TopOn's ATNative: makeAdRequest fills (unless StandInAds says otherwise) with
 * the stand-in native ad, which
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
        StandInAds.load(placementId, () -> {
            ready = new NativeAd(placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError("4001", "No fill"));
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
