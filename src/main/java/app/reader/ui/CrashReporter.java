package app.reader.ui;

import com.artifex.mupdf.fitz.Crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

/**
 * Hands exceptions reported through MuPDF's Crashlytics hook to Firebase Crashlytics.
 */
public final class CrashReporter implements Crashlytics {
    @Override
    public void recordException(@NotNull Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
