package com.iab.omid.library.tradplus.adsession.media;

import com.iab.omid.library.tradplus.adsession.AdSession;

/** Stand-in for OMID video events: there is no measurement service here, so events go nowhere. */
public final class MediaEvents {
    private MediaEvents() {
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents();
    }
}
