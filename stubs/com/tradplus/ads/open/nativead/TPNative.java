package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.StandInAds;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * Stand-in for TradPlus's TPNative: a load fills with the stand-in ad (unless StandInAds says
 * otherwise), and showAd puts
 * the stand-in "Ad" view into the container and reports the impression; taps and the "×" report
 * click and close. Callbacks run on the main thread.
 */
public class TPNative {
    private final String unitId;
    private NativeAdListener listener;
    private TPAdInfo ready;

    public TPNative(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.load(unitId, () -> {
            ready = new TPAdInfo(unitId);
            if (listener != null) {
                // The TPBaseAd is empty, with none of the content a network's native ad carries.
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

    public void showAd(final ViewGroup container) {
        final TPAdInfo info = ready;
        if (info == null) {
            return;
        }
        ready = null;
        container.removeAllViews();
        container.addView(StandInAds.adView(container.getContext(), () -> {
            if (listener != null) {
                listener.onAdClicked(info);
            }
        }, () -> {
            container.removeAllViews();
            if (listener != null) {
                listener.onAdClosed(info);
            }
        }), new ViewGroup.LayoutParams(-1, -1));
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onAdImpression(info);
            }
        });
    }

    public void onDestroy() {
        listener = null;
        ready = null;
    }
}
