package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import adstandin.AdStandInActivity;
import adstandin.StandInAds;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for TopOn's ATRewardVideoAd: a load fills with the stand-in ad (unless StandInAds says
 * otherwise), and show opens
 * the shared full-screen stand-in (AdStandInActivity). Closing it ends play and grants the reward.
 * Callbacks run on the main thread.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        // The stand-in has no ad sources to report on.
    }

    public void load() {
        StandInAds.load(placementId, () -> {
            ready = new ATAdInfo(placementId);
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(new AdError("4001", "No fill"));
            }
        });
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
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(info);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayClicked(info);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    // Play end and reward are reported only here, at close, and together, whereas
                    // TopOn's SDK reports them as the video finishes, before the close.
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
