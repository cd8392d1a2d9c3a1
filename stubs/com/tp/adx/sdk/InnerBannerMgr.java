package com.tp.adx.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * Stand-in for TradPlus ADX's banner manager. The stand-in SDK makes none; the app's merged
 * impression checkers read its (obfuscated) fields: h the banner view, r the payload, t the bid,
 * s the event reporter, j whether the first layout was seen, D the visible-check count.
 */
public class InnerBannerMgr {
    public FrameLayout h;
    public TPPayloadInfo r;
    public TPPayloadInfo.SeatBid.Bid t;
    public InnerSendEventMessage s;
    public boolean j;
    public int D;

    /** Whether the bid has expired; the stand-in's bids do not. */
    public boolean a(TPPayloadInfo.SeatBid.Bid bid) {
        return false;
    }

    /** Whether the banner view is on screen. */
    public static boolean a(View view, TPPayloadInfo.SeatBid.Bid bid) {
        return view.isShown();
    }

    /** Schedules the next visible check; the stand-in runs no such polling. */
    public static void a(InnerBannerMgr manager) {
    }

    /** Reports the impression. */
    public void e() {
        if (s != null) {
            s.sendShowEndAd(1);
        }
    }
}
