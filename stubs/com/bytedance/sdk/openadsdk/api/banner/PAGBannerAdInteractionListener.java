package com.bytedance.sdk.openadsdk.api.banner;

/** Stand-in for Pangle's banner event listener. */
public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
