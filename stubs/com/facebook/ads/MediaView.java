package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Audience Network's media view: a frame the native ad fills on registration. */
public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
