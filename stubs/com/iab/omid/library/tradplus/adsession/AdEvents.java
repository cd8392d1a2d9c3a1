package com.iab.omid.library.tradplus.adsession;

import com.iab.omid.library.tradplus.adsession.media.VastProperties;

/** Stand-in for OMID ad events: there is no measurement service here, so events go nowhere. */
public final class AdEvents {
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
