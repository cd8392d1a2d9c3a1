package com.facebook.ads;

import android.content.Context;
import android.view.View;

import adstandin.StandInAds;

/**
 * Stand-in for Audience Network's native ad base: a load fills (on the main thread) without any network
 * unless StandInAds says no fill; the advertiser name is "Ad".
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    NativeAdListener listener;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        // Unlike Audience Network, nothing is loaded without a listener, the bid from withBid is
        // ignored, and onMediaDownloaded is never called.
        if (listener != null) {
            StandInAds.load(placementId, () -> listener.onAdLoaded(this), () -> listener.onError(this, new AdError(1001, "No fill")));
        }
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public abstract void unregisterView();

    public void destroy() {
        unregisterView();
    }

    public final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    /** The role of a view in a native ad. The stand-in treats all registered views alike. */
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
