package com.artifex.mupdf.fitz;

/** The crash-report hook of the app's MuPDF build (part of the engine stand-in). */
public interface Crashlytics {
    void recordException(Throwable e);
}
