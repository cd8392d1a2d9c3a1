/*
 * Builds the fixtures for the reader tests. It writes small PDFs with PDFBox, opens one in
 * PDFReaderActivity under Robolectric, reads the page indicator and sends synthetic touches to
 * views. A File from pdf goes to open, and the returned activity is what indicator, drag and tap
 * then act on.
 */
package com.pellezo.free.viewer.ui.reader;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pellezo.free.viewer.Host;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.robolectric.Robolectric;

import java.io.File;

/** The reader under test: its documents, opening one, touching the pages. */
public final class ReaderHost {
    private ReaderHost() {
    }

    /** Writes a 3-page PDF: "Page 1" to "Page 3", page 2 also "apple"; locked with the password when one is given. */
    public static File pdf(File file, String password) throws Exception {
        // PDFBox on Android must load its resources before a font such as Helvetica can be used,
        // so this runs on every call.
        PDFBoxResourceLoader.init(Host.context());
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= 3; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA, 48);
                    text.newLineAtOffset(72, 600);
                    // Text is set in 48 pt, 72 pt from the left and 600 pt up from the bottom.
                    // Only page 2 carries the word the search test looks for.
                    text.showText(i == 2 ? "Page 2 apple" : "Page " + i);
                    text.endText();
                }
            }
            if (password != null) {
                // The given password becomes the user password needed to open the file, and
                // "owner" is the owner password. With null the file is saved unencrypted.
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            doc.save(file);
        }
        return file;
    }

    public static File pdf(String name) throws Exception {
        return pdf(new File(Host.context().getFilesDir(), name), null);
    }

    /** Opens the file in the reader as OpenPdfAction does. */
    public static PDFReaderActivity open(File file) throws Exception {
        Intent intent = new Intent(Host.context(), PDFReaderActivity.class).setDataAndType(Uri.fromFile(file), "application/pdf");
        // setup() takes the activity through create, start and resume, then Host.run(1500) follows
        // before the activity is handed back.
        PDFReaderActivity reader = Robolectric.buildActivity(PDFReaderActivity.class, intent).setup().get();
        Host.run(1500);
        return reader;
    }

    public static String indicator(PDFReaderActivity reader) {
        return reader.binding().pageNumberText.getText().toString();
    }

    /** A finger down at (x, y) of the view, moved by dy, held still, lifted (no fling). */
    public static void drag(View view, float x, float y, float dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 20 ms apart cover dy in equal float steps. With dy = -300 the finger
            // reaches y - 60, y - 120 and so on, up to y - 300 at 100 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        for (int t = 300; t <= 600; t += 100) {
            // Moves at 300, 400, 500 and 600 ms hold the finger at y + dy, so the speed just
            // before the lift is zero.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 610, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A tap in the middle of the view. */
    public static void tap(View view) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Down and up come 50 ms apart at one point with no move between them, so the view sees a
        // tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(800);
    }
}
