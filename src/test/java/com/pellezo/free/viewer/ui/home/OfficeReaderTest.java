/*
 * Checks the office documents reader: a two-page .docx and a two-sheet .xlsx are written into the
 * test storage with Apache POI before each test. They are opened from home by tapping a row and
 * then "open" in the file sheet, or from another app through the splash. The tests check the page
 * counter, the rendered text, the outgoing view intent, the sign-in redirect and the page stored
 * on close. Every reader built goes into a static list, so tearDown can destroy it while frames
 * are still paused. tearDown also removes the no-fill ad units that one test adds.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.db.data.DocEntity;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.ReaderSplashActivity;
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity;
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAds;
import ads.AdsSettings;
import ads.mediation.AdTypeRegistry;
import ads.mediation.DefaultAdLoaderRegistry;
import app.doclist.DocListFragment;
import util.ShareHelper;
import viewer.dialogs.FileInfoDialog;
import viewer.dialogs.MessageDialog;
import widgets.ReaderComponent;

/** The office documents reader: opened from home or from another app, its pages, its close. */
@RunWith(RobolectricTestRunner.class)
public class OfficeReaderTest {
    /**
     * Both interstitial ids, each with the two suffixes; noFill is static, so tearDown removes
     * these four again after every test.
     */
    private static final String[] CLOSE_AD_UNITS = {AdsSettings.INTERSTITIAL_ID + "-admob", AdsSettings.INTERSTITIAL_ID + "-pangle",
            AdsSettings.INTERSTITIAL_ID_2 + "-admob", AdsSettings.INTERSTITIAL_ID_2 + "-pangle"};

    /**
     * Rewritten in every setUp; the last test sends it to the splash as both a file URI and a
     * content URI.
     */
    private File docx;
    /** The readers a test opened: closed after it, as their gift button's pulse would go on into the next test. */
    private static final List<ActivityController<DocsReaderActivity>> readers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Frames only as the clock goes on: the reader's gift button pulses without end.
        ShadowChoreographer.setPaused(true);
        HomeHost.reset();
        HomeHost.grantStorage();
        docx = new File(HomeHost.storage(), "Documents/report.docx");
        docx.getParentFile().mkdirs();
        // The second paragraph carries a page break, which is why the reader shows "1 / 2" for
        // this file.
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Quarterly report");
            XWPFParagraph second = doc.createParagraph();
            second.setPageBreak(true);
            second.createRun().setText("Second page");
            doc.write(out);
        }
        File xlsx = new File(HomeHost.storage(), "Download/costs.xlsx");
        xlsx.getParentFile().mkdirs();
        // One sheet per page, with one cell each, so the reader shows "1 / 2" and lists sheet
        // name, a blank line and the cell text for each sheet.
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            book.createSheet("Rent").createRow(0).createCell(0).setCellValue("Office rent");
            book.createSheet("Power").createRow(0).createCell(0).setCellValue(1250.5);
            book.write(out);
        }
    }

    @After
    public void tearDown() {
        // Skips readers a test already destroyed itself, as the close test does.
        for (ActivityController<DocsReaderActivity> reader : readers) {
            if (!reader.get().isDestroyed()) {
                reader.pause().stop().destroy();
            }
        }
        readers.clear();
        // Frames run again, so later tests in the same JVM are not left with a paused
        // choreographer.
        ShadowChoreographer.setPaused(false);
        for (String unit : CLOSE_AD_UNITS) {
            StandInAds.noFill.remove(unit);
        }
    }

    /** Taps the document's row in its tab and "open" in the sheet; returns the reader, set up. */
    private static ActivityController<DocsReaderActivity> open(ReaderHomeActivity home, String tab, String name) throws Exception {
        // The file sheet lives in the tab fragment's child manager, not the activity's.
        DocListFragment list = HomeHost.tab(home, tab);
        HomeHost.row(home, tab, name).performClick();
        FileInfoDialog sheet = HomeHost.shown(list.getChildFragmentManager(), FileInfoDialog.class);
        sheet.getView().findViewById(R.id.action_open).performClick();
        return reader(shadowOf(HomeHost.app()).getNextStartedActivity());
    }

    private static ActivityController<DocsReaderActivity> reader(Intent intent) throws Exception {
        assertEquals(DocsReaderActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before the wait for loading.
        ActivityController<DocsReaderActivity> reader = Robolectric.buildActivity(DocsReaderActivity.class, intent).setup();
        readers.add(reader);
        // Waits at most 40 rounds of Host.run(100) for the title, which holds the page counter
        // once the document has loaded; if it never shows, the method still returns and the later
        // assertions fail.
        for (int t = 0; t < 40 && reader.get().getBinding().title.getVisibility() != View.VISIBLE; t++) {
            Host.run(100);
        }
        return reader;
    }

    private static String pages(DocsReaderActivity reader) {
        return reader.getBinding().title.getText().toString();
    }

    private static String text(DocsReaderActivity reader) {
        // Expects the container's first child to be a ReaderComponent whose first child holds one
        // TextView per page; any other child would fail the cast.
        ViewGroup pages = (ViewGroup) ((ReaderComponent) reader.getBinding().container.getChildAt(0)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Each page adds its text plus a newline, so two pages read "Quarterly report\nSecond
            // page\n".
            text.append(((TextView) pages.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDocxAndAnXlsxOpenFromHomeWithTheirPages() throws Exception {
        Host.start(Host.launcherIntent());
        // Starts the app from the launcher intent and waits, with a limit of 5000, for the next
        // activity it starts, which leads on to home.
        ReaderHomeActivity home = HomeHost.startFrom(Host.start(Host.runUntilStarted(5000)));

        // .docx files are listed under the "DOC" tab and .xlsx files under "EXCEL".
        DocsReaderActivity word = open(home, "DOC", "report").get();
        assertEquals("1 / 2", pages(word));
        assertEquals("Quarterly report\nSecond page\n", text(word));
        Host.screenshot(word, new File("target/screens/office.png"));

        HomeHost.pause();
        DocsReaderActivity sheet = open(home, "EXCEL", "costs").get();
        assertEquals("1 / 2", pages(sheet));
        assertEquals("Rent\n\nOffice rent\nPower\n\n1250.5\n", text(sheet));
    }

    @Test
    public void theDocumentButtonOpensTheFileInAnotherAppOrTellsThatItIsGone() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        String[][] files = {{"DOC", "report", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"EXCEL", "costs", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"}};
        DocsReaderActivity reader = null;
        // After the loop, reader holds the .xlsx reader, which is the file deleted below.
        for (String[] file : files) {
            reader = open(home, file[0], file[1]).get();
            reader.getBinding().bookmark.performClick();
            // The button sends a chooser that wraps an ACTION_VIEW intent typed with the file's
            // MIME type.
            Intent chooser = shadowOf(HomeHost.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(file[2], view.getType());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals("content", view.getData().getScheme());
            // The content URI must stream the same bytes as the file on disk.
            try (InputStream in = HomeHost.app().getContentResolver().openInputStream(view.getData())) {
                assertArrayEquals(Files.readAllBytes(new File(reader.fileUri.getPath()).toPath()), in.readAllBytes());
            }
            HomeHost.pause();
        }

        assertTrue(new File(reader.fileUri.getPath()).delete());
        // The button takes no second click within 500 ms of the wall clock.
        Thread.sleep(500);
        // With the file gone, no activity starts and a MessageDialog shows the gk text instead.
        reader.getBinding().bookmark.performClick();
        assertEquals(null, shadowOf(HomeHost.app()).getNextStartedActivity());
        MessageDialog dialog = HomeHost.shown(reader.getSupportFragmentManager(), MessageDialog.class);
        assertEquals(reader.getString(R.string.gk), ((TextView) dialog.getView().findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void theUploadButtonAsksASignedOutUserToSignIn() throws Exception {
        DocsReaderActivity reader = open(HomeHost.start(), "DOC", "report").get();
        // No sign-in happens in this test, so the click must start CloudLoginGuideActivity.
        reader.getBinding().close.performClick();
        assertEquals(CloudLoginGuideActivity.class.getName(), shadowOf(HomeHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingWithoutAnAdStoresTheReadPage() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        // No interstitial to show on close.
        for (String unit : CLOSE_AD_UNITS) {
            StandInAds.noFill.add(unit);
        }
        DefaultAdLoaderRegistry.INSTANCE.loaders.clear();
        // The pool is cleared under its own monitor, the one it is locked on.
        synchronized (AdTypeRegistry.interstitialSlot.pool) {
            AdTypeRegistry.interstitialSlot.pool.clear();
        }
        ActivityController<DocsReaderActivity> reader = open(home, "DOC", "report");
        reader.get().getBinding().thumbnail.performClick();
        assertTrue(reader.get().isFinishing());
        // The pause is followed by Host.run(500) so the reader's work on pause can finish before
        // stop and destroy.
        reader.pause();
        Host.run(500);
        reader.stop().destroy();

        DocEntity row = HomeHost.rows().stream().filter(e -> e.getName().equals("report")).findFirst().get();
        // One open and one close leave page 1 and a read count of 1 in the stored row.
        assertEquals(1, row.getPage());
        assertEquals(1, row.getReadCount());
    }

    @Test
    public void aDocxFromAnotherAppOpensThroughTheSplashAsAFileOrAContentUri() throws Exception {
        // The authority must match the one ShareHelper uses, or FileProvider cannot map the file
        // to a URI.
        Uri content = FileProvider.getUriForFile(Host.context(), ShareHelper.AUTHORITY, docx);
        for (Uri sent : new Uri[] {Uri.fromFile(docx), content}) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(sent,
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            Activity splash = Host.start(view);
            assertTrue(splash instanceof ReaderSplashActivity);

            Intent next = Host.runUntilStarted(5000);
            // The splash must set this extra to true on the reader intent it starts.
            assertTrue(next.getBooleanExtra("4ZpKLvaE", false));
            DocsReaderActivity reader = reader(next).get();
            assertEquals("1 / 2", pages(reader));
            assertTrue(text(reader).startsWith("Quarterly report"));
            // The splash finishes itself once it hands over to the reader.
            assertTrue(splash.isFinishing());
        }
    }
}
