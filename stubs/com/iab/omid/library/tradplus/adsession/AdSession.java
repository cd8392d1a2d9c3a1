package com.iab.omid.library.tradplus.adsession;

import android.view.View;

/**
 * Stand-in for an IAB Open Measurement ad session (the TradPlus build of the OMID library). There
 * is no measurement service here, so a session measures nothing.
 */
public class AdSession {
    public void registerAdView(View adView) {
    }

    public void start() {
    }
}
