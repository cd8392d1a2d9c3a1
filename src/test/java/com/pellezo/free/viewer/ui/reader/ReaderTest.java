/*
 * Robolectric tests that open PDFs in PDFReaderActivity through ReaderHost and drive it as a user
 * would: clicking bound views, tapping, dragging and pressing back. After each action, Host.run
 * advances the main looper so posted scrolls, animations and dialogs complete. The test then reads
 * the page indicator, the reader view, the shown fragments, the started intents and the log
 * output. RecordingPrintManager stands in for the print system and keeps the last job's name and
 * adapter in static fields, so the print test can check them afterwards. Host.reset runs before
 * each test to bring Host back to its reset state.
 */
package com.pellezo.free.viewer.ui.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.print.PrintAttributes;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.PDFPage;
import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import app.billing.MmkvHolder;
import app.reader.annot.HighlightView;
import app.reader.ui.PageScrollBar;
import dialog.DocOptionsDialog;
import viewer.dialogs.FileInfoDialog;
import viewer.dialogs.InputDialog;
import viewer.dialogs.MessageDialog;

/** The reading jobs of the PDF reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReaderTest.RecordingPrintManager.class)
public class ReaderTest {

    /** The system's print service: takes the job, keeps its adapter. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Holds the name from the latest print call. It is static so the test can read it without
         * reaching the shadow instance, and it keeps its value until the next call.
         */
        static String jobName;
        /**
         * The print test later calls onWrite on this adapter to obtain the bytes the reader would
         * hand to the printer.
         */
        static PrintDocumentAdapter adapter;

        /**
         * Under Robolectric this replaces PrintManager.print, so no print system is reached and
         * the job's arguments are recorded instead.
         */
        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            adapter = documentAdapter;
            // Returns a PrintJob built through reflection with an empty PrintJobInfo and a null
            // manager. The caller receives a job object, but nothing backs it.
            return ReflectionHelpers.callConstructor(PrintJob.class,
                    ReflectionHelpers.ClassParameter.from(PrintJobInfo.class, ReflectionHelpers.callConstructor(PrintJobInfo.class)),
                    ReflectionHelpers.ClassParameter.from(PrintManager.class, null));
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from Host's reset state rather than from what
        // an earlier test left.
        Host.reset();
    }

    /**
     * Finds a fragment whose tag is the class's simple name. When none is shown, findFragmentByTag
     * gives null and Class.cast(null) returns null, which the password test relies on with
     * assertNull.
     */
    private static <T extends Fragment> T shown(PDFReaderActivity reader, Class<T> type) {
        return type.cast(reader.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    @Test
    public void theScrollBarAndTheThumbnailsMoveThePages() throws Exception {
        // The three.pdf fixture has three pages, so the indicator reads "n/3".
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf("three.pdf"));
        RecyclerView thumbnails = reader.binding().pageList;
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        // Adapter positions are zero-based: clicking position 1 selects the second page, which the
        // indicator shows as "2/3".
        thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the posted scroll run before the indicator is read.
        Host.run(300);
        assertEquals("2/3", ReaderHost.indicator(reader));
        assertEquals(1, reader.getPageAdapter().getSelected());

        // The scroll bar is the container's second child, after the reader view.
        PageScrollBar bar = (PageScrollBar) reader.binding().pdfContainer.getChildAt(1);
        // Drags the bar from (5, 5) down by the reader view's full height, which carries it to the
        // last page.
        ReaderHost.drag(bar, 5, 5, reader.readerView.getHeight());
        Host.run(300);
        // Reaching the end of the bar shows the last of the three pages.
        assertEquals("3/3", ReaderHost.indicator(reader));
    }

    @Test
    public void tapsHideAndShowTheBarsInTurnAlsoAfterAScrollHidesThem() throws Exception {
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf("three.pdf"));
        View topBar = reader.binding().topBar;
        // Two rounds check that the tap toggle returns to the same state each time rather than
        // working only once.
        for (int i = 0; i < 2; i++) {
            ReaderHost.tap(reader.readerView);
            // Hidden means the top bar is moved up by exactly its own height. The 0.5 tolerance
            // absorbs float rounding.
            assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5);
            assertEquals(View.GONE, reader.binding().bottomBar.getVisibility());
            ReaderHost.tap(reader.readerView);
            assertEquals(0, topBar.getTranslationY(), 0.5);
            assertEquals(View.VISIBLE, reader.binding().bottomBar.getVisibility());
        }
        // Scrolling the content up by 300 px hides the bars without a tap. The 800 ms lets the
        // hide animation finish.
        ReaderHost.drag(reader.readerView, 200, 600, -300);
        Host.run(800);
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5);
        // After a scroll hid the bars, one tap shows them again, so the tap toggle follows the
        // scroll's state.
        ReaderHost.tap(reader.readerView);
        assertEquals(0, topBar.getTranslationY(), 0.5);
        // A touch shows the bottom menu, scrolling removes it (ReaderVisibilityCallback).
        assertEquals(View.VISIBLE, reader.binding().bottomMenu.getVisibility());
        ReaderHost.tap(reader.readerView);
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5);
        ReaderHost.drag(reader.readerView, 100, 300, -200);
        // The bottom menu shown by the earlier tap is set to GONE by the scroll alone.
        assertEquals(View.GONE, reader.binding().bottomMenu.getVisibility());
    }

    @Test
    public void searchJumpsToThePageThatHoldsTheWordOrReportsNone() throws Exception {
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf("three.pdf"));
        // Opens the search panel. onEditorAction with IME_ACTION_SEARCH then starts a search as
        // the keyboard's search key would.
        reader.binding().searchButton.performClick();
        TextView input = reader.binding().inputPanel.getInput();
        input.setText("apple");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(500);
        // "apple" occurs on the second page, so the reader jumps there: view index 1, indicator
        // "2/3".
        assertEquals("2/3", ReaderHost.indicator(reader));
        assertEquals(1, reader.readerView.getDisplayedViewIndex());

        input.setText("banana");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(500);
        // With no match, the only feedback is a toast carrying the no-results string.
        assertEquals(reader.getString(R.string.reader_no_results),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // A failed search leaves the reader on the page it was showing.
        assertEquals(1, reader.readerView.getDisplayedViewIndex());
    }

    @Test
    public void aLockedPdfAsksForItsPasswordAndRefusesAWrongOne() throws Exception {
        // Opens locked.pdf, created with "1234", which the later entry accepts.
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf(new File(Host.context().getFilesDir(), "locked.pdf"), "1234"));
        InputDialog dialog = shown(reader, InputDialog.class);
        // No pages load while the password is unknown.
        assertEquals(0, reader.readerView.getPageCount());
        dialog.getBinding().inputField.setText("4321");
        dialog.getBinding().saveButton.performClick();
        Host.run(300);
        // A wrong password keeps the dialog open and writes the error string into its second
        // label.
        assertEquals(reader.getString(R.string.ig), dialog.getBinding().labelTwo.getText().toString());
        assertEquals(0, reader.readerView.getPageCount());

        dialog.getBinding().inputField.setText("1234");
        dialog.getBinding().saveButton.performClick();
        Host.run(1000);
        // The right password dismisses the dialog and loads all three pages at the first one.
        assertNull(shown(reader, InputDialog.class));
        assertFalse(reader.isFinishing());
        assertEquals(3, reader.readerView.getPageCount());
        assertEquals("1/3", ReaderHost.indicator(reader));
    }

    @Test
    public void closingThePasswordSheetAfterAWrongPasswordClosesTheReader() throws Exception {
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf(new File(Host.context().getFilesDir(), "locked.pdf"), "1234"));
        InputDialog dialog = shown(reader, InputDialog.class);
        dialog.getBinding().inputField.setText("4321");
        dialog.getBinding().saveButton.performClick();
        Host.run(300);
        // Cancelling after a failed attempt finishes the reader instead of leaving it without a
        // document.
        dialog.getBinding().cancelButton.performClick();
        Host.run(300);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aFileThatCannotBeReadIsReportedAndTheReaderCloses() throws Exception {
        File broken = new File(Host.context().getFilesDir(), "broken.pdf");
        // Bytes that are not a PDF make opening fail.
        Files.write(broken.toPath(), "not a PDF".getBytes());
        PDFReaderActivity reader = ReaderHost.open(broken);
        // Moves the click guard's last-click time 10 000 ms into the past, so the dialog's button
        // click is not ignored as a repeat.
        Host.set(common.ActivityUtils.class, "lastClick", -10_000L);
        // The message's window takes the base dialog's size: the screen's width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, shown(reader, MessageDialog.class).getDialog().getWindow().getAttributes().width);
        // Pressing the message dialog's button with id fc closes the reader.
        shown(reader, MessageDialog.class).getView().findViewById(R.id.fc).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void readModeTurnsWholePages() throws Exception {
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf("three.pdf"));
        // Read mode sets the reader view's toggled flag and selects the toolbar's second icon.
        reader.binding().toggleButton.performClick();
        Host.run(100);
        assertTrue(reader.readerView.toggled);
        assertTrue(reader.binding().toolbar.getBinding().secondIcon.isSelected());
        View page2 = reader.readerView.childViews.get(1);
        // Drags 60 px past the top of page 2. If page 2 starts at 1000 px, the drag covers 1060 px
        // and the scroll snaps back to exactly 1000 px.
        ReaderHost.drag(reader.readerView, 100, 300, -(page2.getTop() + 60));
        Host.run(500);
        assertEquals(page2.getTop(), reader.readerView.getScrollY());
        assertEquals("2/3", ReaderHost.indicator(reader));
    }

    @Test
    public void theOptionsShareConvertToALongImageAndShowTheFileInfo() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = ReaderHost.open(file);
        reader.binding().shareButton.performClick();
        // The share button starts a system chooser and logs the use_share_file event.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(reader).getNextStartedActivity().getAction());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event use_share_file ")));

        reader.binding().moreButton.performClick();
        Host.run(300);
        // The options sheet's share item wraps an ACTION_SEND with a PDF type. The test reads the
        // stream and compares it byte for byte with the source file.
        shown(reader, DocOptionsDialog.class).getView().findViewById(R.id.item_share).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        try (java.io.InputStream in = reader.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }

        Thread.sleep(500); // the button's guard against repeated clicks (wall-clock time)
        reader.binding().moreButton.performClick();
        Host.run(300);
        shown(reader, DocOptionsDialog.class).getView().findViewById(R.id.item_convert_long_image).performClick();
        // Allows 2000 ms for the pages to be rendered into one image.
        Host.run(2000);
        ImagePreviewActivity preview = (ImagePreviewActivity) Host.start(shadowOf(reader).getNextStartedActivity());
        Host.run(300);
        // Three pages are stacked, each of height width × 11 / 8.5. For a width of 850 px that
        // gives 3 × 1100 = 3300 px, within 10 px.
        assertEquals(3 * preview.getBinding().imageView.getSWidth() * 11 / 8.5, preview.getBinding().imageView.getSHeight(), 10);

        Thread.sleep(500); // the button's guard against repeated clicks (wall-clock time)
        reader.binding().moreButton.performClick();
        Host.run(300);
        shown(reader, DocOptionsDialog.class).getView().findViewById(R.id.item_file_info).performClick();
        Host.run(300);
        // The file info dialog shows the document's full path.
        assertEquals(file.getPath(), ((TextView) shown(reader, FileInfoDialog.class).getView().findViewById(R.id.label_text)).getText().toString());
    }

    @Test
    public void printHandsTheDocumentToThePrintService() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = ReaderHost.open(file);
        reader.binding().printButton.performClick();
        Host.run(500);
        // The print job is named after the file.
        assertEquals("three.pdf", RecordingPrintManager.jobName);
        File printed = new File(Host.context().getCacheDir(), "printed.pdf");
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // Calls the adapter directly with only an output descriptor. The bytes written must
            // equal the source file.
            RecordingPrintManager.adapter.onWrite(null, out, null, null);
        }
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(printed.toPath()));
        // Printing also logs the use_print_file event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event use_print_file ")));
    }

    @Test
    public void theEmailGiftAndCloudButtonsStartTheirScreens() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = ReaderHost.open(file);
        // This button sends an email intent with a mailto selector and the document attached as a
        // stream.
        reader.binding().tipAnchor.performClick();
        Intent email = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("mailto:", email.getSelector().getDataString());
        assertNotNull(email.getParcelableExtra(Intent.EXTRA_STREAM));

        // Advances the looper before the next button is pressed.
        Host.run(600);
        reader.binding().vipButton.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        Host.run(600);
        reader.binding().uploadButton.performClick();
        assertEquals(CloudLoginGuideActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAScanTheEmailButtonIsPointedOutOnce() throws Exception {
        File file = ReaderHost.pdf("scan.pdf");
        // Builds the activity directly instead of through ReaderHost.open so the intent can carry
        // the boolean extra set to true.
        Intent intent = new Intent(Host.context(), PDFReaderActivity.class).setData(Uri.fromFile(file)).putExtra("xsHgyH31", true);
        PDFReaderActivity reader = Robolectric.buildActivity(PDFReaderActivity.class, intent).setup().get();
        Host.run(1500);
        ViewGroup decor = (ViewGroup) reader.getWindow().getDecorView();
        // The tip is the last child added to the window's decor view, drawn over the reader.
        View tip = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(tip instanceof HighlightView);
        assertEquals(reader.getString(R.string.h4), ((TextView) tip.findViewById(R.id.a5k)).getText().toString());
        // Pressing the tip's button with id eu removes it from the decor view and stores a true
        // flag in MmkvHolder.
        tip.findViewById(R.id.eu).performClick();
        assertNull(tip.getParent());
        assertTrue(MmkvHolder.getBoolean("KQUYI1cd", false));
    }

    @Test
    public void backOffersToSaveAnEditedDocument() throws Exception {
        File file = ReaderHost.pdf("three.pdf");
        PDFReaderActivity reader = ReaderHost.open(file);
        // One annotation marks the document as edited, so back opens a save prompt instead of
        // finishing.
        annotate(reader);
        reader.onBackPressed();
        Host.run(300);
        shown(reader, MessageDialog.class).getView().findViewById(R.id.fc).performClick();
        Host.run(500);
        // PDFBox reads the saved file on its own, so this check sees what was written to disk, not
        // the open document.
        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals(1, saved.getPage(0).getAnnotations().size());
        }

        annotate(reader);
        reader.onBackPressed();
        Host.run(300);
        // The second edit is declined this time.
        shown(reader, MessageDialog.class).getView().findViewById(R.id.cancel_button).performClick();
        Host.run(500);
        assertFalse(reader.getViewModel().hasEdits());
        // Declining drops the new edit but keeps the one saved earlier, so page 1 still holds one
        // annotation and the reader stays open.
        assertEquals(1, ((PDFPage) reader.pageNavigator.getPdfDocument().loadPage(0)).getAnnotations().length);
        assertFalse(reader.isFinishing());
        // With no edits left, back finishes the reader without a prompt.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    /** An edit as the annotation tools make one: an ink annotation on page 1. */
    private static void annotate(PDFReaderActivity reader) {
        PDFDocument doc = reader.pageNavigator.getPdfDocument();
        // Wraps the change in a named operation, as the annotation tools do, so the reader sees it
        // as one edit. update() applies the new ink annotation to the page.
        doc.beginOperation("ink");
        ((PDFPage) doc.loadPage(0)).createAnnotation(PDFAnnotation.TYPE_INK).update();
        doc.endOperation();
    }

    @Test
    public void theReaderShowsItsBannerAndANewOneEvery30Seconds() throws Exception {
        // Resets AdsHost so the banner count starts from its reset state.
        AdsHost.reset();
        PDFReaderActivity reader = ReaderHost.open(ReaderHost.pdf("three.pdf"));
        assertEquals(View.VISIBLE, reader.binding().bannerPlaceholder.getVisibility());
        assertEquals(View.VISIBLE, reader.binding().bannerContainer.getVisibility());
        assertEquals(1, reader.binding().bannerContainer.getChildCount());
        View first = reader.binding().bannerContainer.getChildAt(0);

        // 31 s is just past the 30 s refresh interval. The container still holds one banner, but a
        // different view, so the old banner is replaced rather than joined by a second one.
        Host.run(31000);
        assertEquals(1, reader.binding().bannerContainer.getChildCount());
        assertNotSame(first, reader.binding().bannerContainer.getChildAt(0));
    }
}
