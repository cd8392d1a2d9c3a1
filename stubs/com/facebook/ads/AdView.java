package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAds;

import com.google.android.gms.ads.AdActivity;

/**
 * Stand-in for Audience Network's banner view: a load fills it (on the main thread), unless
 * StandInAds says no fill, with the stand-in "Ad" view at the height of its size, whose first time on screen is the impression and a tap a click.
 */
public final class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Unlike Audience Network, the bid set through withBid is ignored and nothing is fetched over
     * the network.
     */
    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config.listener;
        StandInAds.load(placementId, () -> {
            removeAllViews();
            addView(AdActivity.label(getContext(), () -> {
                if (listener != null) {
                    listener.onLoggingImpression(this);
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            }), new LayoutParams(-1, Math.round(size.heightDp * getResources().getDisplayMetrics().density)));
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
