package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Stand-in for AdMob's native ad: its headline is "Ad". Shown in a NativeAdView, it reports the
 * impression once and clicks to the AdLoader's AdListener.
 */
public final class NativeAd {
    private final AdListener adListener;
    private boolean impressed;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * Fixed text here, as are body and call to action, where AdMob returns the advertiser's own
     * assets.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "Open";
    }

    public ResponseInfo getResponseInfo() {
        return ResponseInfo.STAND_IN;
    }

    public void destroy() {
    }

    void shown() {
        if (impressed) {
            return;
        }
        impressed = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    void clicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
