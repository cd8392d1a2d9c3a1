package com.iab.omid.library.tradplus.adsession;

/** Stand-in for OMID's creative type (TradPlus's bundled OMID build). */
public enum CreativeType {
    HTML_DISPLAY, NATIVE_DISPLAY, VIDEO
}
