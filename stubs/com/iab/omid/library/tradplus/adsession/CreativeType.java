package com.iab.omid.library.tradplus.adsession;

/** Stand-in for the OMID creative type. */
public enum CreativeType {
    HTML_DISPLAY, NATIVE_DISPLAY, VIDEO
}
