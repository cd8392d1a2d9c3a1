package com.iab.omid.library.tradplus.adsession.media;

/** Stand-in for OMID's video position (TradPlus's bundled OMID build). */
public enum Position {
    STANDALONE
}
