package com.tp.adx.open;

import com.tp.vast.VastVideoConfig;

/** Stand-in for TradPlus ADX's native ad; a video ad has a VAST config, others none. */
public class TPInnerNativeAd {
    private VastVideoConfig vastVideoConfig;

    public VastVideoConfig getVastVideoConfig() {
        return vastVideoConfig;
    }
}
