package app.reader.ui;

import com.artifex.mupdf.fitz.Crashlytics;

import logging.ErrorLogger;

import org.jetbrains.annotations.NotNull;

/**
 * Hands exceptions reported through MuPDF's Crashlytics hook to the app's ErrorLogger.
 */
public final class CrashReporter implements Crashlytics {
    @Override
    public void recordException(@NotNull Throwable e) {
        ErrorLogger.getInstance().log(e);
    }
}
