package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for TopOn's own banner view; the stand-in SDK never creates one. */
public class SdkBannerATView extends FrameLayout {
    public SdkBannerATView(Context context) {
        super(context);
    }
}
