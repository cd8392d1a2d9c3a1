package com.tp.adx.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for TradPlus ADX's bitmap util: blurs by scaling down to an eighth and back up. */
public final class BitmapUtil {
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
