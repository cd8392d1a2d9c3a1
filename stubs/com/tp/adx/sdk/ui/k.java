package com.tp.adx.sdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for TradPlus ADX's (obfuscated) end-card/countdown view holder. The stand-in SDK makes
 * none; the app's merged classes read its fields: b the image and d its blurred backdrop (c the
 * blurred bitmap), g the countdown text, o the countdown seconds, h the skip view shown when q,
 * i the close view.
 */
public class k {
    public ImageView b;
    public ImageView d;
    public Bitmap c;
    public TextView g;
    public View h;
    public View i;
    public int o;
    public boolean q;
}
