package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

import adstandin.StandInAds;

/**
 * Stand-in for TopOn's ATAdInfo: the stand-in ad of one placement. Its network firm id (0) is no
 * real network, and its eCPM is its placement's stand-in price (StandInAds).
 */
public class ATAdInfo {
    /** The network adapter that served the ad; callers read it by reflection. None here. */
    private Object a;
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public double getEcpm() {
        return StandInAds.price(placementId);
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public String getCurrency() {
        return "USD";
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Fixed at "0" for every ad; TopOn gives the id of the ad source that filled.
     */
    public String getAdsourceId() {
        return "0";
    }

    public Map<String, Object> getExtInfoMap() {
        return new HashMap<>();
    }
}
