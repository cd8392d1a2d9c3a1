package com.tp.adx.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.tradplus.adsession.AdSession;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastVideoConfig;

/**
 * Stand-in for TradPlus ADX's splash manager. The stand-in SDK makes none; the app's merged
 * impression classes read its (obfuscated) fields, and a(View) is its skip-button click.
 */
public class InnerSplashMgr {
    public TPPayloadInfo m;
    public TPPayloadInfo.SeatBid.Bid o;
    public TPInnerNativeAd p;
    public TPNativeInfo q;
    public InnerSendEventMessage n;
    public TPInnerAdListener e;
    public AdSession k;
    public ViewGroup B;
    public boolean A;
    public boolean h;
    public int C;

    /** Whether the bid has expired; the stand-in's bids do not. */
    public boolean a(TPPayloadInfo.SeatBid.Bid bid) {
        return false;
    }

    /** Whether the ad's container is on screen. */
    public static boolean a(InnerSplashMgr manager, ViewGroup container) {
        return container.isShown();
    }

    /** The skip button: stops the impression checks and reports the close. */
    public void a(View view) {
        h = true;
        if (e != null) {
            e.onAdClosed();
        }
    }

    public VastVideoConfig d() {
        return p != null ? p.getVastVideoConfig() : null;
    }
}
