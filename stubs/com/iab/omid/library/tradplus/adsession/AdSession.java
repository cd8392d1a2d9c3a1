package com.iab.omid.library.tradplus.adsession;

import android.view.View;

/**
 * Stand-in for OMID's ad session (TradPlus's bundled OMID build): it keeps the ad view and
 * whether it was started; nothing is measured.
 */
public class AdSession {
    private View adView;
    private boolean started;

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void start() {
        started = true;
    }
}
