package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Device;

/** Stand-in for MuPDF's AndroidDrawDevice: Page.run draws the page region into this Bitmap. */
public final class AndroidDrawDevice extends Device {
    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        super(bitmap, xOrigin, yOrigin);
    }
}
