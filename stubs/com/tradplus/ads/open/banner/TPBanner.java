package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAds;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Stand-in for TradPlus's TPBanner: loadAd fills it with the stand-in "Ad" view. The impression
 * is reported once the view is on a window; taps and the "×" report click and close. Callbacks
 * run on the main thread.
 */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private TPAdInfo info;
    private boolean shown;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String unitId) {
        // The unit id goes only to StandInAds.load, so no request reaches TradPlus.
        StandInAds.load(unitId, () -> {
            final TPAdInfo loaded = new TPAdInfo(unitId);
            info = loaded;
            shown = false;
            removeAllViews();
            addView(StandInAds.adView(getContext(), () -> {
                if (listener != null) {
                    listener.onAdClicked(loaded);
                }
            }, () -> {
                removeAllViews();
                if (listener != null) {
                    listener.onAdClosed(loaded);
                }
            }), new LayoutParams(-1, -1));
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
            reportImpression();
        }, () -> {
            if (listener != null) {
                // Every failure carries code 3 and "No fill", whatever the cause, unlike
                // TradPlus's varied errors.
                listener.onAdLoadFailed(new TPAdError(3, "No fill"));
            }
        });
    }

    public void onDestroy() {
        removeAllViews();
        info = null;
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInAds.post(this::reportImpression);
    }

    private void reportImpression() {
        if (info != null && !shown && isAttachedToWindow()) {
            shown = true;
            if (listener != null) {
                listener.onAdImpression(info);
            }
        }
    }
}
