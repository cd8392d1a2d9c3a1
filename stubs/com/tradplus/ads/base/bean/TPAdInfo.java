package com.tradplus.ads.base.bean;

/**
 * Stand-in for TradPlus's TPAdInfo: the unit that served the ad and its network id. The app
 * reads the price from the unit id; the stand-in network id "0" is no real network.
 */
public class TPAdInfo {
    public String tpAdUnitId;
    public String adNetworkId;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
        this.adNetworkId = "0";
    }
}
