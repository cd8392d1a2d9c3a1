package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Matrix: only the scaling the callers use (a = x scale, d = y scale). */
public class Matrix {
    public float a;
    public float d;

    private Matrix(float a, float d) {
        this.a = a;
        this.d = d;
    }

    public static Matrix Scale(float x, float y) {
        return new Matrix(x, y);
    }
}
