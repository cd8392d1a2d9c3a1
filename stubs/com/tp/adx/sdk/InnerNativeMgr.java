package com.tp.adx.sdk;

import android.view.ViewGroup;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * Stand-in for TradPlus ADX's native manager. The stand-in SDK makes none; the app's merged
 * impression and measurement classes read its (obfuscated) fields.
 */
public class InnerNativeMgr {
    public TPPayloadInfo l;
    public TPPayloadInfo.SeatBid.Bid n;
    public TPInnerNativeAd o;
    public TPNativeInfo p;
    public InnerSendEventMessage m;
    public TPInnerAdListener e;
    public TPInnerMediaView r;
    public AdSession i;
    public AdEvents j;
    public MediaEvents k;
    public ViewGroup w;
    public boolean v;
    public boolean h;
    public int x;

    /** Whether the bid has expired; the stand-in's bids do not. */
    public boolean a(TPPayloadInfo.SeatBid.Bid bid) {
        return false;
    }

    /** Whether the ad's container is on screen. */
    public static boolean a(InnerNativeMgr manager, ViewGroup container) {
        return container.isShown();
    }
}
