package com.tp.adx.sdk;

import com.tp.adx.sdk.bean.TPPayloadInfo;

/** Stand-in for TradPlus ADX's video-ad manager; the app reads its bid, (obfuscated) field j. */
public class InnerMediaVideoMgr {
    public TPPayloadInfo.SeatBid.Bid j;
}
