package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for ML Kit's scan result: the PDF that DocumentScanActivity wrote. */
public final class GmsDocumentScanningResult {
    private final Pdf pdf;

    private GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    /** Null when the Intent holds no scan result (a cancelled scan). */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        Uri uri = data != null ? data.getParcelableExtra(DocumentScanActivity.EXTRA_PDF_URI) : null;
        return uri != null ? new GmsDocumentScanningResult(new Pdf(uri)) : null;
    }

    /**
     * Never null on a result here, whatever formats were asked for, while ML Kit gives null when
     * the PDF format was not requested.
     */
    public Pdf getPdf() {
        return pdf;
    }

    public static final class Pdf {
        private final Uri uri;

        Pdf(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
