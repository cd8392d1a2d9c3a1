/*
 * Exercises scanning from home's floating button and the result screen that follows. Each scan
 * writes flat-colour PNG pages to the cache and lists their paths in the scanner.images system
 * property. It then starts the activity home asked for and returns that activity's result to home,
 * which may open DocScannerResultActivity. That screen carries the saved PDF's path in the
 * kYgfSWsx extra, which the tests use to check the file, home's list and the screen's open, email
 * and info buttons. Two more tests cover a cancelled scan and a scan without storage access.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.DocScannerResultActivity;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.ProfileBinding;
import app.scan.flow.ScanSession;
import viewer.dialogs.MessageDialog;

/** Scanning paper to PDF from home's scan button, and the scan result screen's buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    /**
     * Started fresh in setUp for every test; scan() clicks its button and reads its shadow.
     */
    private ReaderHomeActivity home;

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        // On a device AndroidUtilCode's provider (in the manifest) hands it the application at
        // start; Robolectric makes providers only on first use.
        Utils.init(HomeHost.app());
        // Reset before home starts, so no session left by an earlier test is active;
        // cancelledScanSavesNothing later checks getActive() is false.
        ScanSession.reset();
        HomeHost.grantStorage();
        home = HomeHost.start();
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so a leftover value would feed one test's pages into
        // the next test's scan.
        System.clearProperty("scanner.images");
    }

    private static String page(String name, int color) throws Exception {
        // A 300 by 400 bitmap of one colour, saved as PNG at quality 100; a file of the same name
        // in the cache is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(HomeHost.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The text of the last toast (AndroidUtilCode shows its toasts in a view of its own). */
    private static String toastText() {
        // Null when no toast has been shown, which cancelledScanSavesNothing asserts.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks home's scan button, runs the scanner stand-in and hands its result back; the next screen home opens, or null. */
    private Intent scan() throws Exception {
        home.binding.floatingButton.performClick();
        Host.run(100);
        ShadowActivity shadow = shadowOf(home);
        // Pops the request home made with startActivityForResult; its intent starts the scanner
        // below.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Pops the application's next started intent as well, so the later runUntilStarted does
        // not return the scanner's start.
        shadowOf(HomeHost.app()).getNextStartedActivity();
        Activity scanner = Host.start(started.intent);
        // Passes the scanner's own result code and data to home, just as onActivityResult would
        // receive them.
        shadow.receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Null when home opens nothing within 5000 ms, as the cancel and no-storage tests expect.
        return Host.runUntilStarted(5000);
    }

    private DocScannerResultActivity scanTwoPages() throws Exception {
        // Red page 1 and blue page 2 let the preview check tell which page is shown.
        System.setProperty("scanner.images", page("p1.png", Color.RED) + "," + page("p2.png", Color.BLUE));
        DocScannerResultActivity result = (DocScannerResultActivity) Host.start(scan());
        // The first page is rendered and loaded in the background: give it real time.
        for (int i = 0; i < 300 && ((ProfileBinding) result.binding).avatarImage.getDrawable() == null; i++) {
            Thread.sleep(50);
            Host.run(50);
        }
        return result;
    }

    @Test
    public void scanSavesAPdfThatHomeListsAndShowsTheFirstPage() throws Exception {
        DocScannerResultActivity result = scanTwoPages();
        File pdf = new File(result.getIntent().getStringExtra("kYgfSWsx"));
        // Saved in a folder named after the app under Documents, e.g.
        // .../Documents/<app_name>/<name>.pdf.
        assertTrue(pdf.getParent().endsWith("Documents/" + home.getString(R.string.app_name)));
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
        }
        Host.run(1000);
        assertEquals(1, HomeHost.count(home, "PDF"));
        // With exactly one PDF listed, row 0 must be the scan just saved.
        assertEquals(pdf.getPath(), HomeHost.rows().get(0).getPath());

        ProfileBinding binding = (ProfileBinding) result.binding;
        Bitmap shown = ((BitmapDrawable) binding.avatarImage.getDrawable()).getBitmap();
        // The centre pixel must be strongly red and barely blue, so the preview is page 1, not the
        // blue page 2.
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 80);
        // The title is the file name with .pdf removed.
        assertEquals(pdf.getName().replace(".pdf", ""), binding.thirdText.getText().toString());
    }

    @Test
    public void openButtonOpensTheScanInTheReader() throws Exception {
        DocScannerResultActivity result = scanTwoPages();
        ((ProfileBinding) result.binding).secondText.performClick();
        Intent reader = shadowOf(result).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(result.getIntent().getStringExtra("kYgfSWsx"))), reader.getData());
    }

    @Test
    public void emailButtonAttachesThePdf() throws Exception {
        DocScannerResultActivity result = scanTwoPages();
        ((ProfileBinding) result.binding).fourthText.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        // The email button starts a chooser; the ACTION_SEND it wraps is its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri attachment = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File pdf = new File(result.getIntent().getStringExtra("kYgfSWsx"));
        // Loading through the content resolver shows the attachment Uri opens to the full two-page
        // PDF, not just that a Uri was set.
        try (PDDocument document = PDDocument.load(result.getContentResolver().openInputStream(attachment))) {
            assertEquals(2, document.getNumberOfPages());
        }
        assertEquals(pdf.getName(), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void infoButtonShowsTheFileName() throws Exception {
        DocScannerResultActivity result = scanTwoPages();
        ((ProfileBinding) result.binding).badgeImage.performClick();
        MessageDialog dialog = HomeHost.shown(result.getSupportFragmentManager(), MessageDialog.class);
        String name = new File(result.getIntent().getStringExtra("kYgfSWsx")).getName();
        assertEquals(name, ((TextView) dialog.getView().findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void cancelledScanSavesNothing() throws Exception {
        assertNull(scan());
        assertFalse(ScanSession.getActive());
        assertNull(toastText());
        assertEquals(0, HomeHost.rows().size());
    }

    @Test
    public void withoutStorageAccessTheScanIsNotSaved() throws Exception {
        System.setProperty("scanner.images", page("p1.png", Color.RED));
        // MODE_ERRORED for storage access makes the save fail: home shows the R.string.gj toast,
        // lists nothing and opens no result screen.
        HomeHost.storageAccess(AppOpsManager.MODE_ERRORED);
        assertNull(scan());
        assertEquals(home.getString(R.string.gj), toastText());
        assertEquals(0, HomeHost.rows().size());
    }
}
