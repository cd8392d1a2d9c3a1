package com.tradplus.ads.base.bean;

/** Stand-in for TradPlus's network ad object handed to native and splash listeners. */
public class TPBaseAd {
}
