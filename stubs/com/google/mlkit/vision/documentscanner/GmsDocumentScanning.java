package com.google.mlkit.vision.documentscanner;

/**
 * Stand-in for ML Kit's document scanner entry point. The scanner runs on the device with Play
 * services, which are not here; see DocumentScanActivity for what the stand-in does instead.
 */
public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        // The options are ignored here, unlike ML Kit.
        return new GmsDocumentScanner();
    }
}
