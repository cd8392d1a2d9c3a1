package com.tp.adx.sdk.ui.views;

/** Stand-in for TradPlus ADX's (obfuscated) click target wrapping the ad view a. */
public class o {
    public n a;
}
