package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAds;

/**
 * Stand-in for AdMob's banner view: a load fills (on the main thread) without any network, unless
 * StandInAds says no fill, and fills the view, at the height of its AdSize, with the word "Ad".
 * Showing it on screen is the impression, and a tap is a click.
 */
public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    private String adUnitId;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * With no AdSize set, this fails with a NullPointerException once the ad fills, while AdMob's
     * loadAd throws IllegalStateException when the size or ad unit id is unset.
     */
    public void loadAd(AdRequest request) {
        StandInAds.load(adUnitId, () -> {
            removeAllViews();
            addView(AdActivity.label(getContext(), () -> {
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }, () -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }), new LayoutParams(-1, adSize.getHeightInPixels(getContext())));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, () -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
