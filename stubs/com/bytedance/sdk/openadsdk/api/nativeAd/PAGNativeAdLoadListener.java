package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Stand-in for Pangle's native load listener. */
public interface PAGNativeAdLoadListener {
    void onAdLoaded(PAGNativeAd ad);

    void onError(int code, String message);
}
