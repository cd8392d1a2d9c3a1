package com.iab.omid.library.tradplus.adsession;

import com.iab.omid.library.tradplus.adsession.media.VastProperties;

/** Stand-in for OMID's ad events (TradPlus's bundled OMID build); nothing is measured or sent. */
public class AdEvents {
    private AdEvents() {
    }

    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents();
    }

    public void loaded() {
    }

    public void loaded(VastProperties properties) {
    }

    public void impressionOccurred() {
    }
}
