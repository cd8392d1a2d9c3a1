package com.artifex.mupdf.fitz;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Stand-in for MuPDF's PDFDocument on a pdfbox-android PDDocument. The undo journal keeps a
 * snapshot of the whole document per operation.
 */
public class PDFDocument extends Document {
    private final File file;
    /** The open document; null while the file still needs its password. */
    PDDocument pdf;
    private boolean journal;
    private byte[] before;
    private final ArrayDeque<byte[]> undoStack = new ArrayDeque<>();
    private final ArrayDeque<byte[]> redoStack = new ArrayDeque<>();

    PDFDocument(String filename) {
        initPdfBox();
        file = new File(filename);
        try {
            pdf = PDDocument.load(file);
        } catch (InvalidPasswordException e) {
            pdf = null;
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + filename, e);
        }
    }

    /** pdfbox-android reads its fonts and tables from the app's assets. */
    private static void initPdfBox() {
        if (PDFBoxResourceLoader.isReady()) {
            return;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            PDFBoxResourceLoader.init((Context) app);
        } catch (ReflectiveOperationException e) {
            CrashlyticsManager.report(e);
        }
    }

    @Override
    public boolean needsPassword() {
        return pdf == null;
    }

    @Override
    public boolean authenticatePassword(String password) {
        // Once the document is open, any password returns true here, unlike MuPDF, which returns
        // false for a wrong password on an encrypted document.
        if (pdf != null) {
            return true;
        }
        try {
            pdf = PDDocument.load(file, password);
            return true;
        } catch (InvalidPasswordException e) {
            return false;
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + file, e);
        }
    }

    /** A locked document shows no pages until its password is given. */
    @Override
    public int countPages() {
        return pdf == null ? 0 : pdf.getNumberOfPages();
    }

    @Override
    public Page loadPage(int number) {
        if (number < 0 || number >= countPages()) {
            throw new IllegalArgumentException("invalid page number: " + number);
        }
        return new PDFPage(this, number);
    }

    public void enableJournal() {
        journal = true;
    }

    public void beginOperation(String operation) {
        if (!journal || pdf == null) {
            return;
        }
        try {
            before = snapshot();
        } catch (IOException e) {
            // The edit still goes ahead, without an undo step.
            CrashlyticsManager.report(e);
            before = null;
        }
    }

    public void endOperation() {
        if (before != null) {
            undoStack.push(before);
            redoStack.clear();
            before = null;
        }
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public void undo() {
        step(undoStack, redoStack);
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void redo() {
        step(redoStack, undoStack);
    }

    /** Goes back to the snapshot on top of from, keeping the current state on to. */
    private void step(ArrayDeque<byte[]> from, ArrayDeque<byte[]> to) {
        try {
            byte[] current = snapshot();
            PDDocument previous = PDDocument.load(from.pop());
            pdf.close();
            pdf = previous;
            to.push(current);
        } catch (IOException e) {
            throw new RuntimeException("cannot undo or redo", e);
        }
    }

    private byte[] snapshot() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean removeSecurity = pdf.isAllSecurityToBeRemoved();
        pdf.setAllSecurityToBeRemoved(true);
        pdf.save(out);
        pdf.setAllSecurityToBeRemoved(removeSecurity);
        return out.toByteArray();
    }

    /** Options are MuPDF's comma-separated list; "encrypt=no" writes the file without security. */
    public void save(String filename, String options) {
        // Only encrypt=no is read here, so MuPDF options such as incremental or garbage are
        // ignored, whereas MuPDF applies them.
        pdf.setAllSecurityToBeRemoved(Arrays.asList(options.split(",")).contains("encrypt=no"));
        try {
            pdf.save(filename);
        } catch (IOException e) {
            throw new RuntimeException("cannot save document: " + filename, e);
        }
    }
}
