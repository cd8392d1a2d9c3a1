package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's ColorSpace: pixmaps here are always RGB, so only DeviceRGB exists. */
public class ColorSpace {
    public static final ColorSpace DeviceRGB = new ColorSpace();

    private ColorSpace() {
    }
}
