package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for MuPDF's Pixmap: holds the Bitmap that pdfbox-android rendered. */
public class Pixmap {
    final Bitmap bitmap;

    Pixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void saveAsPNG(String filename) {
        try (FileOutputStream out = new FileOutputStream(filename)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException("cannot save pixmap: " + filename, e);
        }
    }
}
