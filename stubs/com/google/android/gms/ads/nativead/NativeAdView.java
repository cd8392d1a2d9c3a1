package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;

/**
 * Stand-in for AdMob's NativeAdView, the frame the app puts its native ad views in: after
 * setNativeAd, being on screen is the ad's impression and a tap anywhere in it is a click.
 */
public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        // The whole frame counts as clicked here; AdMob counts only registered asset views.
        setOnClickListener(v -> ad.clicked());
        AdActivity.whenShown(this, ad::shown);
    }
}
