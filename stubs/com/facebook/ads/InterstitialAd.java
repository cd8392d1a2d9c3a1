package com.facebook.ads;

import android.content.Context;

import adstandin.StandInAds;

import com.google.android.gms.ads.AdActivity;

/**
 * Stand-in for Audience Network's interstitial: a load fills (on the main thread) without any network
 * unless StandInAds says no fill, and show opens the stand-in AdActivity, whose events go to the listener.
 */
public final class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Unlike Audience Network, the bid from withBid is ignored and no network request is made.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        StandInAds.load(placementId, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    /** False unless a load has finished. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdActivity.show(context, new AdActivity.Events() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                    listener.onLoggingImpression(InterstitialAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(InterstitialAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }

    public final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
