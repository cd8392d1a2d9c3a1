package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;

import adstandin.AdStandInActivity;
import adstandin.StandInAds;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for TopOn's ATSplashAd: a load fills (unless StandInAds says otherwise; never by
 * timeout), and show opens the
 * shared full-screen stand-in (AdStandInActivity). Callbacks run on the main thread.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private ATAdInfo ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.load(placementId, () -> {
            ready = new ATAdInfo(placementId);
            listener.onAdLoaded(false);
        }, () -> listener.onNoAdError(new AdError("4001", "No fill")));
    }

    public boolean isAdReady() {
        return ready != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        final ATAdInfo info = ready;
        if (info == null) {
            return;
        }
        ready = null;
        AdStandInActivity.start(activity, new AdStandInActivity.Callback() {
            @Override
            public void onShown() {
                listener.onAdShow(info);
            }

            @Override
            public void onClicked() {
                listener.onAdClick(info);
            }

            @Override
            public void onClosed() {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
    }
}
