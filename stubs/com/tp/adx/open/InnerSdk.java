package com.tp.adx.open;

/** Stand-in for TradPlus ADX's settings: links open in the in-app web screen, as by default. */
public final class InnerSdk {
    public static boolean isJumpWebViewOutSide() {
        return false;
    }
}
