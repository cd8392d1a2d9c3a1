package com.iab.omid.library.tradplus.adsession.media;

/** Stand-in for OMID VAST properties. There is no measurement service here, so they are not kept. */
public final class VastProperties {
    private VastProperties() {
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean autoPlay, Position position) {
        return new VastProperties();
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        return new VastProperties();
    }
}
