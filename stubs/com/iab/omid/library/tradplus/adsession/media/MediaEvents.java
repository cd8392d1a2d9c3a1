package com.iab.omid.library.tradplus.adsession.media;

import com.iab.omid.library.tradplus.adsession.AdSession;

/** Stand-in for OMID's media events (TradPlus's bundled OMID build); nothing is measured. */
public class MediaEvents {
    private MediaEvents() {
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents();
    }
}
