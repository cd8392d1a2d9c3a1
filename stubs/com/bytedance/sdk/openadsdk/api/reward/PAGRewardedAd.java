package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.util.Log;

import adstandin.StandInAds;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.AdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle's rewarded ad: once PAGSdk is initialised every load succeeds (on the main
 * thread) without any network, with its ad unit's stand-in price (StandInAds) in its extra info.
 * show opens the stand-in AdActivity; closing it after it was shown earns the reward.
 */
public final class PAGRewardedAd implements PAGClientBidding {
    private double price;
    private PAGRewardedAdInteractionListener listener;
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        // Unlike the SDK, no network request is made, and the request argument is ignored.
        StandInAds.load(placementId, () -> {
            if (PAGSdk.isInitSuccess()) {
                PAGRewardedAd ad = new PAGRewardedAd();
                ad.price = StandInAds.price(placementId);
                loadListener.onAdLoaded(ad);
            } else {
                loadListener.onError(-1, "PAGSdk is not initialized");
            }
        }, () -> loadListener.onError(20001, "no fill"));
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", price);
        return info;
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AdActivity.show(activity, new AdActivity.Events() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    // Every close grants the reward, and onUserEarnedRewardFail is never called,
                    // where the SDK can report a failed reward.
                    listener.onUserEarnedReward(new PAGRewardItem());
                    listener.onAdDismissed();
                }
            }
        });
    }

    @Override
    public void win(Double auctionBidToWin) {
        Log.i("PAGClientBidding", "win " + auctionBidToWin);
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        Log.i("PAGClientBidding", "loss " + auctionPrice + " " + lossReason + " " + winBidder);
    }
}
