package com.facebook.ads;

import android.content.Context;

import adstandin.StandInAds;

import com.google.android.gms.ads.AdActivity;

/**
 * Stand-in for Audience Network's rewarded video: a load fills (on the main thread) without any
 * network unless StandInAds says no fill; show opens the stand-in AdActivity, and closing it after it
 * was shown completes the video.
 */
public final class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    /**
     * The bid from withBid is ignored and no network request is made.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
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
                    listener.onLoggingImpression(RewardedVideoAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(RewardedVideoAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    // Completion is reported on every close, with no video to play through, unlike
                    // Audience Network.
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }

    public final class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** Stand-in ads have no media to cache, so this changes nothing. */
        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
