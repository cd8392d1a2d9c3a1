package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's DefaultAppearance: font name, size and color of an annotation's /DA. */
public class DefaultAppearance {
    public String font;
    public float size;
    public float[] color;
}
