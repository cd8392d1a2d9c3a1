package com.bytedance.sdk.openadsdk.api.banner;

import android.util.Log;
import android.view.View;

import adstandin.StandInAds;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.AdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle's banner ad: once PAGSdk is initialised every load succeeds (on the main
 * thread) without any network, with its ad unit's stand-in price (StandInAds) in its extra info. Its view shows the word "Ad";
 * being on screen is onAdShowed and a tap is onAdClicked.
 */
public final class PAGBannerAd implements PAGClientBidding {
    private double price;
    private View view;
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd(PAGBannerSize size) {
        view = AdActivity.label(PAGSdk.getContext(), () -> {
            if (listener != null) {
                listener.onAdShowed();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.setMinimumHeight((int) (size.getHeight() * view.getResources().getDisplayMetrics().density));
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener loadListener) {
        StandInAds.load(placementId, () -> {
            if (PAGSdk.isInitSuccess()) {
                PAGBannerAd ad = new PAGBannerAd(request.size);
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

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Null after destroy. */
    public View getBannerView() {
        return view;
    }

    public void destroy() {
        view = null;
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
