package com.google.mlkit.vision.documentscanner;

/**
 * Stand-in for ML Kit's document scanner options; the stand-in always makes a PDF of every page,
 * whatever the options.
 */
public final class GmsDocumentScannerOptions {
    public static final int SCANNER_MODE_FULL = 1;
    public static final int RESULT_FORMAT_PDF = 102;

    private GmsDocumentScannerOptions() {
    }

    public static final class Builder {
        /**
         * All three setters ignore their arguments, unlike ML Kit's builder, which keeps them for
         * build.
         */
        public Builder setGalleryImportAllowed(boolean allowed) {
            return this;
        }

        public Builder setResultFormats(int format, int... moreFormats) {
            return this;
        }

        public Builder setScannerMode(int mode) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions();
        }
    }
}
