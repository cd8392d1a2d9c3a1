package com.facebook.ads;

/** Stand-in for Audience Network's banner sizes; the stand-in banner fills its container. */
public enum AdSize {
    BANNER_HEIGHT_50
}
