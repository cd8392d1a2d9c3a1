package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for Pangle's rewarded request. */
public final class PAGRewardedRequest {
}
