package com.bytedance.sdk.openadsdk.api.open;

/**
 * Stand-in for Pangle's app-open load listener. Generic because the app implements it raw, with
 * onAdLoaded(Object); loads hand it a PAGAppOpenAd.
 */
public interface PAGAppOpenAdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(int code, String message);
}
