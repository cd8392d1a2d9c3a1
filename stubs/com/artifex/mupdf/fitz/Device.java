package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

/**
 * Stand-in for MuPDF's Device: the target of Page.run. The only device here draws into a Bitmap
 * whose top-left pixel is (xOrigin, yOrigin) of the transformed page.
 */
public abstract class Device {
    final Bitmap bitmap;
    final int xOrigin;
    final int yOrigin;

    protected Device(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
    }
}
