package com.artifex.mupdf.fitz;

/**
 * The crash-report hook of the app's MuPDF build (part of the engine stand-in): the engine hands
 * the errors it catches to the reporter installed here.
 */
public final class CrashlyticsManager {
    private static final CrashlyticsManager INSTANCE = new CrashlyticsManager();
    private static Crashlytics reporter;

    public static CrashlyticsManager getInstance() {
        return INSTANCE;
    }

    public static void initialize(Crashlytics crashlytics) {
        reporter = crashlytics;
    }

    public void recordException(Throwable e) {
        report(e);
    }

    static void report(Throwable e) {
        if (reporter != null) {
            reporter.recordException(e);
        }
    }
}
