/*
 * Exercises the PDF reader's edit mode on a three-page PDF, each job chosen from the edit handle
 * bar. These cover copying selected text, ink with undo, highlights, typed free text and its later
 * edit, and a drawn signature placed as a stamp. Helpers enter edit mode, drag with synthetic
 * touch events and select the Page 1 line in page units scaled by the page factor. They save by
 * two back presses and the dialog that follows. Results are read from MuPDF's open document while
 * the reader runs and from the saved file with PDFBox.
 */
package com.pellezo.free.viewer.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.reader.annot.PdfSignFragment;
import pdfview.PageView;
import viewer.dialogs.MessageDialog;

/** The annotate, edit and sign jobs of the PDF reader, from its edit button. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AnnotateTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // The email tip that may follow an edit session (after its interstitial) was seen before.
        app.billing.MmkvHolder.putBoolean("KQUYI1cd", true);
    }

    /** Opens the reader and enters edit mode. */
    private static PDFReaderActivity edit(File file) throws Exception {
        PDFReaderActivity reader = ReaderHost.open(file);
        // Edit mode must show the edit toolbar before any test touches its buttons.
        reader.binding().toolsButton.performClick();
        Host.run(300);
        assertEquals(View.VISIBLE, reader.binding().editToolbar.getVisibility());
        return reader;
    }

    /** A finger moved on the view from (x0, y0) to (x1, y1), view pixels, then lifted. */
    private static void swipe(View view, float x0, float y0, float x1, float y1) throws InterruptedException {
        // All events share one down time; eight MOVE steps 30 ms apart interpolate in a straight
        // line, and UP comes at 300 ms at the end point.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 8; i++) {
            // Step i is i/8 of the way, e.g. from (50,150) to (200,250) step 1 is (68.75,162.5).
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 30 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x1, y1, 0));
        // Gives the active tool time to act on the finished gesture before the caller checks.
        Host.run(1000);
    }

    /** Drags across the "Page 1" line of page 1 (page units: x 60 to 240, y 175). */
    private static void selectFirstLine(PDFReaderActivity reader) throws InterruptedException {
        PageView page = (PageView) reader.readerView.childViews.get(0);
        // A finger's drag lasts long enough for the page's text to load; this swipe takes no time.
        page.loadText();
        // Polls up to 100 × 50 ms for the text job; a null job is treated as already done.
        for (int i = 0; i < 100 && page.getGetTextJob() != null && !page.getGetTextJob().isCompleted(); i++) {
            Host.run(50);
        }
        float f = page.getFactor();
        // Page units become view pixels through the factor, less the scroll. With factor 2, top 0
        // and no scroll, the line is at y 350 and the drag runs from x 120 to 480.
        float y = page.getTop() - reader.readerView.getScrollY() + 175 * f;
        swipe(reader.readerView, 60 * f, y, 240 * f, y);
    }

    private static List<PDAnnotation> saved(File file, int page) throws Exception {
        try (PDDocument doc = PDDocument.load(file)) {
            // Each annotation's subtype is read while the document is still open, since the try
            // closes it before the caller looks.
            List<PDAnnotation> annotations = doc.getPage(page).getAnnotations();
            annotations.forEach(PDAnnotation::getSubtype);
            return annotations;
        }
    }

    private static void saveOnBack(PDFReaderActivity reader) throws InterruptedException {
        // The first back leaves edit mode, so the edit toolbar is GONE. The second shows the
        // MessageDialog, whose fc click saves the edits, as the file checks that follow show.
        reader.onBackPressed();
        Host.run(300);
        assertEquals(View.GONE, reader.binding().editToolbar.getVisibility());
        reader.onBackPressed();
        Host.run(300);
        ((MessageDialog) reader.getSupportFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()))
                .getView().findViewById(R.id.fc).performClick();
        Host.run(500);
    }

    @Test
    public void textSelectedWithTheCopyToolIsCopied() throws Exception {
        PDFReaderActivity reader = edit(ReaderHost.pdf("three.pdf"));
        // The default tool copies: after the drag the clipboard's first item, trimmed, is the
        // line's text.
        reader.binding().editHandleBar.getHandleBinding().getDefaultToolButton().performClick();
        Host.run(500);
        selectFirstLine(reader);
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Page 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
    }

    @Test
    public void anInkStrokeIsWrittenAndUndoTakesItBack() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = edit(file);
        reader.binding().editHandleBar.getHandleBinding().getActionButton().performClick();
        Host.run(300);
        // The stroke is in view pixels, not page units; it must leave one annotation and set
        // hasEdits.
        swipe(reader.readerView, 50, 150, 200, 250);
        Host.screenshot(reader, new File("target/screens/ink.png"));
        assertTrue(reader.getViewModel().hasEdits());
        // Read from MuPDF's open document, since nothing has been saved to the file yet.
        assertEquals(1, ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations().length);

        // Undo removes the stroke, clears hasEdits and enables redo.
        reader.binding().editToolbar.getUndoButton().performClick();
        Host.run(500);
        assertEquals(0, ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations().length);
        assertFalse(reader.getViewModel().hasEdits());
        assertTrue(reader.binding().editToolbar.getRedoButton().isEnabled());
    }

    @Test
    public void aHighlightIsSavedShownOnReopeningAndDeletedWhenTapped() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = edit(file);
        reader.binding().editHandleBar.getHandleBinding().getFirstToolButton().performClick();
        Host.run(500);
        selectFirstLine(reader);
        saveOnBack(reader);
        List<PDAnnotation> annotations = saved(file, 0);
        assertEquals(1, annotations.size());
        assertEquals("Highlight", annotations.get(0).getSubtype());

        reader = edit(file);
        // On reopening, the saved highlight is loaded into MuPDF's document again.
        assertEquals(1, ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations().length);
        // The marked words stay readable: dark text pixels and marked (yellow) pixels inside the mark.
        com.artifex.mupdf.fitz.Quad mark = ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations()[0].getQuadPoints()[0];
        // Rendering page 0 into 612 by 792, the page bounds also used for the stamp check, lets
        // the quad's page coordinates index the bitmap directly.
        Bitmap shown = Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888);
        reader.pageNavigator.renderPage(shown, 0, 612, 792, 0, 0, null);
        int text = 0;
        int marked = 0;
        // Scans inside the first quad, shrunk by a pixel on each side. Dark pixels (red and green
        // under 100) count as text, and red over 200 with blue under 150 as marked. Both counts
        // must exceed 100, so the mark neither hides the words nor is missing.
        for (int x = (int) mark.ul_x + 1; x < mark.ur_x - 1; x++) {
            for (int y = (int) mark.ul_y + 1; y < mark.ll_y - 1; y++) {
                int p = shown.getPixel(x, y);
                if (Color.red(p) < 100 && Color.green(p) < 100) text++;
                else if (Color.red(p) > 200 && Color.blue(p) < 150) marked++;
            }
        }
        assertTrue("text " + text + ", marked " + marked, text > 100 && marked > 100);
        PageView page = (PageView) reader.readerView.childViews.get(0);
        float f = page.getFactor();
        long down = SystemClock.uptimeMillis();
        float x = 100 * f;
        float y = page.getTop() - reader.readerView.getScrollY() + 175 * f;
        // A tap, DOWN then UP 50 ms later, at x 100 page units on the Page 1 line hits the
        // highlight and shows annotPop.
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(500);
        assertEquals(View.VISIBLE, reader.binding().annotPop.getVisibility());
        // Framed 10 page units around its text (AnnotationBounds).
        float left = Float.MAX_VALUE;
        // left is the smallest x over every quad's left edge, e.g. quads starting at 60 and 62
        // give 60, so the frame's x0 must be 50 within 0.5.
        for (com.artifex.mupdf.fitz.Quad q : ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations()[0].getQuadPoints()) {
            left = Math.min(left, Math.min(q.ul_x, q.ll_x));
        }
        assertEquals(left - 10, page.getFrame().x0, 0.5f);
        // Delete removes the annotation from MuPDF's document at once, before any save.
        reader.binding().annotDelete.performClick();
        Host.run(500);
        assertEquals(0, ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations().length);
    }

    @Test
    public void textTypedIntoThePageIsSaved() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = edit(file);
        reader.binding().editHandleBar.getHandleBinding().getTextButton().performClick();
        Host.run(300);
        // The text tool opens PdfSignFragment in sign_fragment; the confirmed text becomes a
        // FreeText annotation whose contents PDFBox reads back after saving.
        PdfSignFragment sheet = (PdfSignFragment) reader.getSupportFragmentManager().findFragmentById(R.id.sign_fragment);
        sheet.binding.inputField.setText("Approved");
        sheet.binding.confirmButton.performClick();
        Host.run(500);
        saveOnBack(reader);
        List<PDAnnotation> annotations = saved(file, 0);
        assertEquals(1, annotations.size());
        assertEquals("FreeText", annotations.get(0).getSubtype());
        assertEquals("Approved", annotations.get(0).getContents());
    }

    @Test
    public void aFreeTextTappedIsEditedAndItsNewTextSaved() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = edit(file);
        reader.binding().editHandleBar.getHandleBinding().getTextButton().performClick();
        Host.run(300);
        PdfSignFragment sheet = (PdfSignFragment) reader.getSupportFragmentManager().findFragmentById(R.id.sign_fragment);
        sheet.binding.inputField.setText("Approved");
        sheet.binding.confirmButton.performClick();
        Host.run(500);

        com.artifex.mupdf.fitz.Rect rect = ((com.artifex.mupdf.fitz.PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations()[0].getRect();
        PageView page = (PageView) reader.readerView.childViews.get(0);
        float f = page.getFactor();
        // Taps the centre of the FreeText's rect in view pixels, e.g. x 100 to 200 at factor 2
        // with left 0 and no scroll gives x 300.
        float x = page.getLeft() - reader.readerView.getScrollX() + (rect.x0 + rect.x1) / 2 * f;
        float y = page.getTop() - reader.readerView.getScrollY() + (rect.y0 + rect.y1) / 2 * f;
        long down = SystemClock.uptimeMillis();
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(500);
        // A tap on a FreeText shows annotEditText rather than the highlight's popup.
        assertEquals(View.VISIBLE, reader.binding().annotEditText.getVisibility());
        reader.binding().annotEditText.performClick();
        Host.run(300);
        sheet = (PdfSignFragment) reader.getSupportFragmentManager().findFragmentById(R.id.sign_fragment);
        // The edit sheet opens holding the current text.
        assertEquals("Approved", sheet.binding.inputField.getText().toString());
        sheet.binding.inputField.setText("Rejected");
        sheet.binding.confirmButton.performClick();
        Host.run(500);
        saveOnBack(reader);
        List<PDAnnotation> annotations = saved(file, 0);
        assertEquals(1, annotations.size());
        assertEquals("Rejected", annotations.get(0).getContents());
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle moved = annotations.get(0).getRectangle();
        // The saved left edge stays within 1 unit of the original rect, so changing the text does
        // not move the annotation sideways.
        assertEquals(rect.x0, moved.getLowerLeftX(), 1f);
    }

    @Test
    public void aDrawnSignatureIsSavedThenPlacedOnThePage() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = edit(file);
        reader.binding().editHandleBar.getHandleBinding().getSignButton().performClick();
        Host.run(300);
        PdfSignFragment sheet = (PdfSignFragment) reader.getSupportFragmentManager().findFragmentById(R.id.sign_fragment);
        // Draws in the sign pad's own coordinates; saving stores the picture, which is then listed
        // in signList.
        swipe(sheet.binding.signPad, 20, 20, 200, 80);
        sheet.binding.saveButton.performClick();
        // Glide reads the picture back on its own threads.
        for (int i = 0; i < 50 && sheet.binding.signList.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            Host.run(100);
        }
        assertEquals(1, sheet.binding.signList.getAdapter().getItemCount());
        sheet.binding.signList.findViewHolderForAdapterPosition(0).itemView.performClick();
        View confirm = null;
        // Looks for sp in the whole decor view, up to 50 rounds, since it appears only after the
        // signature is picked.
        for (int i = 0; i < 50 && confirm == null; i++) {
            Thread.sleep(100);
            Host.run(100);
            confirm = reader.getWindow().getDecorView().findViewById(R.id.sp);
        }
        assertEquals(View.VISIBLE, reader.binding().signContainer.getVisibility());
        Host.run(300);
        Host.screenshot(reader, new File("target/screens/sign_place.png"));
        confirm.performClick();
        // Host.run, a real one-second sleep and more Host.run give the placement work both looper
        // time and wall time before the container is checked hidden.
        Host.run(1000);
        Thread.sleep(1000);
        Host.run(500);
        Host.screenshot(reader, new File("target/screens/sign_done.png"));
        assertEquals(View.GONE, reader.binding().signContainer.getVisibility());
        saveOnBack(reader);
        List<PDAnnotation> annotations = saved(file, 0);
        assertEquals(1, annotations.size());
        assertEquals("Stamp", annotations.get(0).getSubtype());
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle rect = annotations.get(0).getRectangle();
        // The stamp's rect must overlap the 612 by 792 page on both axes: it may cross an edge but
        // not lie wholly outside.
        assertTrue(rect.getLowerLeftX() < 612 && rect.getUpperRightX() > 0 && rect.getLowerLeftY() < 792 && rect.getUpperRightY() > 0);
    }
}
