package com.tp.adx.sdk.common;

import android.widget.ImageView;

/**
 * Stand-in for TradPlus ADX's image loader. Ad images come from the ad servers, which the
 * stand-in does not reach, so the view is left as it is.
 */
public final class InnerImageLoader {
    private static final InnerImageLoader instance = new InnerImageLoader();

    public static InnerImageLoader getInstance() {
        return instance;
    }

    public void loadImage(ImageView view, String url) {
    }
}
