package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.vast.VastVideoConfig;

/**
 * Stand-in for TradPlus ADX's full-screen ad screen. The stand-in SDK never opens it (its
 * full-screen ads use adstandin.AdStandInActivity); the app's merged click, image and measurement
 * classes read its (obfuscated) fields: u the bid, U the payload, v the VAST config, w the event
 * reporter, q0/r0 the last touch point, h0 the click area, H the cover image and o0 its blur, p0
 * the visible seconds, z/A the close views, P/Q the ad views, R the video length in seconds,
 * N whether it is an HTML ad, e0/f0/g0 the measurement session, n the video view.
 */
public class InnerActivity extends Activity {
    public TPPayloadInfo.SeatBid.Bid u;
    public TPPayloadInfo U;
    public VastVideoConfig v;
    public InnerSendEventMessage w;
    public float q0;
    public float r0;
    public String h0;
    public ImageView H;
    public Bitmap o0;
    public int p0;
    public View z;
    public View A;
    public View P;
    public View Q;
    public float R;
    public boolean N;
    public AdSession e0;
    public AdEvents f0;
    public MediaEvents g0;
    public TPInnerMediaView n;

    /** Registers the close views with the measurement session; the stand-in measures nothing. */
    public static void b(InnerActivity activity) {
    }

    /** A click on the ad in the given area; the stand-in has no landing page to open. */
    public void c(String mod) {
        InnerLog.d("click " + mod);
    }
}
