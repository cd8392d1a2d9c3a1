/*
 * Drives home to open a stored three-page PDF and checks the reader it starts. setUp resets home's
 * host, grants storage and places the PDF under Documents. The test stars the row, taps it, and
 * opens the document from the file-info sheet. It then checks the page indicator, the favourite
 * button, that page 1 is at the top and has ink, and that a long scroll reaches the last page.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.pellezo.free.viewer.ui.reader.ReaderHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import viewer.dialogs.FileInfoDialog;

/** A PDF of the library, opened from home's list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderFromHomeTest {

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        HomeHost.grantStorage();
        ReaderHost.pdf(new File(HomeHost.storage(), "Documents/three.pdf"), null);
    }

    @Test
    public void tappingAPdfShowsItsFirstPageAndScrollingReachesTheLast() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        // The star is set before the row is opened, so the reader's toolbar button has a favourite
        // to show when it is asserted below.
        HomeHost.row(home, "PDF", "three").findViewById(R.id.favorite_box).performClick();
        Host.run(300);
        HomeHost.row(home, "PDF", "three").performClick();
        FileInfoDialog sheet = HomeHost.shown(HomeHost.tab(home, "PDF").getChildFragmentManager(), FileInfoDialog.class);
        sheet.getView().findViewById(R.id.action_open).performClick();
        // Robolectric only records started activities, so the reader is built from the intent
        // queued on the application's shadow.
        PDFReaderActivity reader = (PDFReaderActivity) Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        Host.run(1500);
        Host.screenshot(reader, new File("target/screens/reader.png"));

        assertEquals("1/3", ReaderHost.indicator(reader));
        assertTrue("the favourite shows", reader.binding().toolbar.getBinding().actionButton.isEnabled());
        View page1 = reader.readerView.childViews.get(0);
        // Zero means page 1's top edge sits exactly at the current scroll position, so the reader
        // opened at the start.
        assertEquals(0, page1.getTop() - reader.readerView.getScrollY());
        Bitmap drawn = Bitmap.createBitmap(page1.getWidth(), page1.getHeight(), Bitmap.Config.ARGB_8888);
        page1.draw(new Canvas(drawn));
        int dark = 0;
        // Samples every second pixel in both directions and counts those whose low byte (blue in
        // ARGB) is under 128. A 600 by 800 page gives 300 × 400 = 120000 samples, so more than 20
        // dark ones means something was drawn.
        for (int y = 0; y < drawn.getHeight(); y += 2) {
            for (int x = 0; x < drawn.getWidth(); x += 2) {
                dark += (drawn.getPixel(x, y) & 0xff) < 128 ? 1 : 0;
            }
        }
        assertTrue("page 1 is blank", dark > 20);

        // Scrolls far past any page height; the reader must stop at the end, so the indicator
        // reads 3/3 and the zero-based displayed index is 2.
        reader.readerView.scrollBy(0, 100000);
        Host.run(300);
        assertEquals("3/3", ReaderHost.indicator(reader));
        assertEquals(2, reader.readerView.getDisplayedViewIndex());
    }
}
