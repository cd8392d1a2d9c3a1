package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Stand-in for Pangle's native event listener. */
public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
