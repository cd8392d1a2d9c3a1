package com.anythink.nativead.api;

import android.widget.FrameLayout;

import adstandin.StandInAds;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for TopOn's loaded native ad: renderAdContainer puts the stand-in "Ad" view into the
 * container and reports the impression; taps and the "×" report click and close. Callbacks run
 * on the main thread.
 */
public class NativeAd {
    final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(final ATNativeAdView view) {
        view.removeAllViews();
        view.addView(StandInAds.adView(view.getContext(), () -> {
            if (eventListener != null) {
                eventListener.onAdClicked(view, info);
            }
        }, () -> {
            if (dislikeListener != null) {
                dislikeListener.onAdCloseButtonClick(view, info);
            }
        }), new FrameLayout.LayoutParams(-1, -1));
        // The impression is reported right after render, whether or not the view is ever shown,
        // whereas TopOn's SDK waits until the ad is on screen.
        StandInAds.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, info);
            }
        });
    }
}
