package com.bytedance.sdk.openadsdk.api.reward;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.AdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle's rewarded ad: once PAGSdk is initialised every load succeeds (on the main
 * thread) without any network, with a price of 1.0 in its extra info. The app never shows one, so
 * it has no show.
 */
public final class PAGRewardedAd implements PAGClientBidding {
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        AdActivity.post(() -> {
            if (PAGSdk.isInitSuccess()) {
                loadListener.onAdLoaded(new PAGRewardedAd());
            } else {
                loadListener.onError(-1, "PAGSdk is not initialized");
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", 1.0d);
        return info;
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
