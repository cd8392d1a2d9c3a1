package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Point: a point in page space (origin top-left, y down). */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
