package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for Pangle's earned reward; the app does not read it. */
public final class PAGRewardItem {
}
