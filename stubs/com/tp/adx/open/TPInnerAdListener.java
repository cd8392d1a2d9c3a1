package com.tp.adx.open;

/** Stand-in for TradPlus ADX's own-ad listener: every event does nothing unless overridden. */
public abstract class TPInnerAdListener {
    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
