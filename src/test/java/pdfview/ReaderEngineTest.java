/*
 * Tests the reading engine apart from the activity: PageNavigator opening, unlocking and counting
 * pages, page rendering through BitmapUtils, and ViewMode scrolling and page selection. makePdf
 * writes a three-page file into the app's files folder and returns its path for a PageNavigator.
 * Native graphics mode gives real pixels, so the render check can count dark ones.
 */
package pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.billing.BitmapUtils;

/**
 * Native graphics mode makes the bitmaps hold real drawn pixels rather than empty placeholders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderEngineTest {

    /** A 3-page PDF, "Page 1" to "Page 3", locked with the password when one is given. */
    private static String makePdf(String name, String password) throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= 3; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA, 48);
                    text.newLineAtOffset(72, 600);
                    text.showText("Page " + i);
                    text.endText();
                }
            }
            if (password != null) {
                // The given password is the user password needed to open the file, and a null
                // password leaves the file unencrypted.
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            doc.save(file);
        }
        return file.getPath();
    }

    @Test
    public void opensRendersAndRefusesWrongPassword() throws Exception {
        PageNavigator navigator = new PageNavigator(makePdf("three.pdf", null));
        assertEquals(3, navigator.pageCount);
        // The app's own page renderer (long image, scan photo) draws page 1 through the navigator.
        Bitmap page = BitmapUtils.renderPages(navigator, 1, 0, false, null).get(0);
        int dark = 0;
        for (int y = 0; y < page.getHeight(); y += 2) {
            for (int x = 0; x < page.getWidth(); x += 2) {
                // Every second pixel in both directions is sampled. The low byte of the packed
                // colour, its blue channel, must be under 128 on more than 20 samples, or the text
                // was never drawn.
                dark += (page.getPixel(x, y) & 0xff) < 128 ? 1 : 0;
            }
        }
        assertTrue("page 1 is blank", dark > 20);

        PageNavigator locked = new PageNavigator(makePdf("locked.pdf", "secret"));
        assertTrue(locked.needsPassword());
        // A locked file reports zero pages until it is unlocked. A wrong password must return
        // false and leave the lock in place, while the right one opens all three pages.
        assertEquals(0, locked.pageCount);
        assertFalse(locked.authenticate("wrong"));
        assertTrue(locked.needsPassword());
        assertTrue(locked.authenticate("secret"));
        assertEquals(3, locked.pageCount);
    }

    @Test
    public void scrollingToTheEndMakesPage3Current() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> selected = new ArrayList<>();
        // The subclass records every page number passed to onPageSelected. These are counted from
        // 1, so index 0 is reported as 1.
        ViewMode reader = new ViewMode(activity, null) {
            @Override
            protected void onPageSelected(int number) {
                selected.add(number);
            }
        };
        activity.setContentView(reader);
        reader.setNavigator(new PageNavigator(makePdf("three.pdf", null)));
        // Running the main looper lets layout and the first page selection happen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, reader.getDisplayedViewIndex());
        assertEquals(0, reader.getDisplayPages().get(0).getPage());
        // The first page shown must be page index 0 and fill the reader's full width.
        assertEquals(reader.getWidth(), reader.getDisplayPages().get(0).getWidth());
        assertEquals(List.of(1), selected);

        // 100000 px is far beyond the content, so the scroll must stop at the end. There the last
        // page, index 2, is current, selection 3 was reported, and that page's bottom lines up
        // with the bottom of the viewport.
        reader.scrollBy(0, 100000);
        assertEquals(2, reader.getDisplayedViewIndex());
        assertEquals(3, (int) selected.get(selected.size() - 1));
        assertEquals(reader.getHeight(), reader.getDisplayedView().getBottom() - reader.getScrollY());
    }
}
