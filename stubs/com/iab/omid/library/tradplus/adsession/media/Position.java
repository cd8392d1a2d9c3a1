package com.iab.omid.library.tradplus.adsession.media;

/** Stand-in for the OMID video position. */
public enum Position {
    STANDALONE
}
