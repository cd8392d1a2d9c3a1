package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adstandin.StandInAds;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.AdActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Pangle's native ad: once PAGSdk is initialised every load succeeds (on the main
 * thread) without any network, with its ad unit's stand-in price (StandInAds) in its extra info. After
 * registerViewForInteraction, the container being on screen is onAdShowed, a tap on a click or
 * creative view is onAdClicked, and a tap on the dislike view is onAdDismissed.
 */
public final class PAGNativeAd implements PAGClientBidding {
    private double price;
    private final PAGNativeAdData data;

    private PAGNativeAd() {
        TextView media = new TextView(PAGSdk.getContext());
        media.setText("Ad");
        data = new PAGNativeAdData(media);
    }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener loadListener) {
        // The SDK fetches the ad over the network. This stub never does, and it ignores the
        // request argument.
        StandInAds.load(placementId, () -> {
            if (PAGSdk.isInitSuccess()) {
                PAGNativeAd ad = new PAGNativeAd();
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

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        AdActivity.whenShown(container, listener::onAdShowed);
        for (View v : clickViews) {
            v.setOnClickListener(x -> listener.onAdClicked());
        }
        for (View v : creativeViews) {
            v.setOnClickListener(x -> listener.onAdClicked());
        }
        if (dislikeView != null) {
            dislikeView.setOnClickListener(x -> listener.onAdDismissed());
        }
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
