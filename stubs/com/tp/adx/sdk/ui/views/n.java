package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * Stand-in for TradPlus ADX's (obfuscated) closable ad view. The stand-in SDK makes none; the
 * app's merged click listeners use C the event reporter, B the ad listener, and a() the ad click.
 */
public class n extends FrameLayout {
    public static int F;
    public InnerSendEventMessage C;
    public TPInnerAdListener B;

    public n(Context context) {
        super(context);
    }

    public void a() {
        if (B != null) {
            B.onAdClicked();
        }
    }
}
