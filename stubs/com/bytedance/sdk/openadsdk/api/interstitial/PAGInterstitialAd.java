package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.AdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle's interstitial ad: once PAGSdk is initialised every load succeeds (on the main
 * thread) without any network, with a price of 1.0 in its extra info. show opens the stand-in
 * AdActivity, whose events go to the interaction listener.
 */
public final class PAGInterstitialAd implements PAGClientBidding {
    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener<PAGInterstitialAd> loadListener) {
        AdActivity.post(() -> {
            if (PAGSdk.isInitSuccess()) {
                loadListener.onAdLoaded(new PAGInterstitialAd());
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

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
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
        Log.i("PAGClientBidding", "win " + auctionBidToWin);
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        Log.i("PAGClientBidding", "loss " + auctionPrice + " " + lossReason + " " + winBidder);
    }
}
