package com.bytedance.sdk.openadsdk.api.interstitial;

/**
 * Stand-in for Pangle's interstitial load listener. Generic because the app implements it raw, with
 * onAdLoaded(Object); loads hand it a PAGInterstitialAd.
 */
public interface PAGInterstitialAdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(int code, String message);
}
