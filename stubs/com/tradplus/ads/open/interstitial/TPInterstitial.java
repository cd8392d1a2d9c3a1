package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import adstandin.AdStandInActivity;
import adstandin.StandInAds;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

/**
 * Stand-in for TradPlus's TPInterstitial: a load fills with the stand-in ad (unless StandInAds says
 * otherwise) in one layer,
 * and showAd opens the shared full-screen stand-in (AdStandInActivity). Callbacks run on the main
 * thread.
 */
public class TPInterstitial {
    private final String unitId;
    private InterstitialAdListener listener;
    private LoadAdEveryLayerListener layerListener;
    private TPAdInfo ready;

    public TPInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.layerListener = listener;
    }

    public void setAutoLoadCallback(boolean autoLoad) {
        // The stand-in loads only when asked.
    }

    public void setDefaultConfig(String config) {
        // The stand-in has no server config to fall back from.
    }

    public void loadAd() {
        StandInAds.load(unitId, () -> {
            TPAdInfo info = new TPAdInfo(unitId);
            if (layerListener != null) {
                layerListener.onAdStartLoad(unitId);
                layerListener.oneLayerLoadStart(info);
                layerListener.oneLayerLoaded(info);
            }
            ready = info;
            if (listener != null) {
                listener.onAdLoaded(info);
            }
            if (layerListener != null) {
                layerListener.onAdAllLoaded(true);
            }
        }, () -> {
            if (listener != null) {
                // Failures always carry code 3 and "No fill", and the per-layer listener hears
                // nothing of them, while TradPlus reports failed layers and onAdAllLoaded(false).
                listener.onAdFailed(new TPAdError(3, "No fill"));
            }
        });
    }

    public boolean isReady() {
        return ready != null;
    }

    /**
     * The sceneId is ignored here, while TradPlus records it with the show.
     */
    public void showAd(Activity activity, String sceneId) {
        final TPAdInfo info = ready;
        if (info == null) {
            return;
        }
        ready = null;
        // The video start, end and error callbacks are never called, unlike TradPlus for video
        // ads.
        AdStandInActivity.start(activity, new AdStandInActivity.Callback() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdImpression(info);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(info);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdClosed(info);
                }
            }
        });
    }

    public void onDestroy() {
        listener = null;
        layerListener = null;
        ready = null;
    }
}
