package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Stand-in for AdMob's rewarded ad: every load succeeds (on the main thread) without any network.
 * The app never shows one, so it has no show.
 */
public final class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        AdActivity.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public ResponseInfo getResponseInfo() {
        return ResponseInfo.STAND_IN;
    }
}
