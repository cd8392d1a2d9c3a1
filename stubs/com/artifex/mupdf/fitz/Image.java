package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for MuPDF's Image: a picture decoded from its file's bytes (PNG, JPEG) into a Bitmap. */
public class Image {
    final Bitmap bitmap;

    public Image(byte[] buffer) {
        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        if (bitmap == null) {
            throw new RuntimeException("cannot decode image");
        }
    }
}
