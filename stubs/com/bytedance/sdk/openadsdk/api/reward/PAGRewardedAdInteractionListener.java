package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for Pangle's rewarded ad events. */
public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
