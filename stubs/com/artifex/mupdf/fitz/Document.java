package com.artifex.mupdf.fitz;

/**
 * Stand-in for MuPDF's Document, handing the work on to pdfbox-android. Only PDF files are opened
 * here, so every document is a PDFDocument.
 */
public abstract class Document {
    /** Opens the file; a file that needs a password opens locked (see needsPassword). */
    public static Document openDocument(String filename) {
        return new PDFDocument(filename);
    }

    public abstract boolean needsPassword();

    public abstract boolean authenticatePassword(String password);

    public abstract int countPages();

    public abstract Page loadPage(int number);
}
