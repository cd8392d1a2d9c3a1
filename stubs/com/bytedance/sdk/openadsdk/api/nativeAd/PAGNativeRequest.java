package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Stand-in for Pangle's native request. */
public final class PAGNativeRequest {
}
