package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.tp.adx.sdk.ui.InnerActivity;

/**
 * Stand-in for TradPlus ADX's call-to-action view. The app's merged click listeners reach the
 * InnerActivity through u.outer.owner.a, the SDK's chain of inner listener classes; the stand-in
 * keeps that chain as links of one class c.
 */
public class InnerConductView extends FrameLayout {
    public c u;

    public InnerConductView(Context context) {
        super(context);
    }

    public static class c {
        public c outer;
        public c owner;
        public InnerActivity a;
    }
}
