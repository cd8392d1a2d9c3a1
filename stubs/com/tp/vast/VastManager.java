package com.tp.vast;

/** Stand-in for TradPlus's VAST manager: the media address of a VAST video, or null. */
public final class VastManager {
    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        return config != null ? config.getNetworkMediaFileUrl() : null;
    }
}
