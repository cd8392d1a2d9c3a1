package com.tradplus.ads.open.splash;

import android.app.Activity;
import android.content.Context;

import adstandin.AdStandInActivity;
import adstandin.StandInAds;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * Stand-in for TradPlus's TPSplash: a load fills with the stand-in ad (unless StandInAds says
 * otherwise), and showAd opens
 * the shared full-screen stand-in (AdStandInActivity). Callbacks run on the main thread.
 */
public class TPSplash {
    private final String unitId;
    private SplashAdListener listener;
    private TPAdInfo ready;

    public TPSplash(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.load(unitId, () -> {
            ready = new TPAdInfo(unitId);
            if (listener != null) {
                listener.onAdLoaded(ready, new TPBaseAd());
            }
        }, () -> {
            if (listener != null) {
                // Every failure carries code 3 and "No fill", whatever the cause, unlike
                // TradPlus's varied errors.
                listener.onAdLoadFailed(new TPAdError(3, "No fill"));
            }
        });
    }

    public boolean isReady() {
        return ready != null;
    }

    public void showAd(Activity activity) {
        final TPAdInfo info = ready;
        if (info == null) {
            return;
        }
        ready = null;
        // onAdShowFailed is never called here, unlike TradPlus, which reports a failed show
        // through it.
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
        ready = null;
    }
}
