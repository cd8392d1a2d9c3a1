package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.util.Log;

import adstandin.StandInAds;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.AdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle's app-open ad: once PAGSdk is initialised every load succeeds (on the main
 * thread) without any network, with its ad unit's stand-in price (StandInAds) in its extra info. show opens the stand-in
 * AdActivity, whose events go to the interaction listener.
 */
public final class PAGAppOpenAd implements PAGClientBidding {
    private double price;
    private PAGAppOpenAdInteractionListener listener;

    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener<PAGAppOpenAd> loadListener) {
        // Unlike the SDK, nothing is fetched over the network, and the request and its timeout are
        // ignored.
        StandInAds.load(placementId, () -> {
            if (PAGSdk.isInitSuccess()) {
                PAGAppOpenAd ad = new PAGAppOpenAd();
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

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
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
                    listener.onAdDismissed();
                }
            }
        });
    }

    @Override
    public void win(Double auctionBidToWin) {
        // Only logged here, where the SDK reports the auction result.
        Log.i("PAGClientBidding", "win " + auctionBidToWin);
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        Log.i("PAGClientBidding", "loss " + auctionPrice + " " + lossReason + " " + winBidder);
    }
}
