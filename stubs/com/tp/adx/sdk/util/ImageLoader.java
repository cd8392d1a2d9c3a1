package com.tp.adx.sdk.util;

import android.graphics.Bitmap;

/** Stand-in for TradPlus ADX's image loader; only its listener is used by the app. */
public class ImageLoader {
    public interface ImageLoaderListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String message);
    }
}
