package com.bytedance.sdk.openadsdk.api.interstitial;

/** Stand-in for Pangle's interstitial request. */
public final class PAGInterstitialRequest {
}
