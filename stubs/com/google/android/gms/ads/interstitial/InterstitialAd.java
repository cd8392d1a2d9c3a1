package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import adstandin.StandInAds;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Stand-in for AdMob's interstitial ad: a load fills (on the main thread) without any network unless StandInAds says no fill,
 * and show opens the stand-in AdActivity, whose events go to the registered callbacks.
 */
public final class InterstitialAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Only the ad unit id reaches StandInAds here, so context and request change nothing,
        // unlike AdMob, whose load goes over the network and can fail in more ways than no fill.
        StandInAds.load(adUnitId, () -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)), () -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public ResponseInfo getResponseInfo() {
        return ResponseInfo.STAND_IN;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener paidListener) {
        this.paidListener = paidListener;
    }

    public void show(Activity activity) {
        AdActivity.show(activity, new AdActivity.Events() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (paidListener != null) {
                    paidListener.onPaidEvent(AdValue.of(adUnitId));
                }
            }

            @Override
            public void onClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
