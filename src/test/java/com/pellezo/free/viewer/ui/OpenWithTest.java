/*
 * Sends a PDF as an ACTION_VIEW intent with a FileProvider content URI. It follows the app through
 * splash, title page, language picker and home to the reader, then checks the title and page count
 * there. setUp clears the app statics first.
 */
package com.pellezo.free.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.other.LanguageActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.pellezo.free.viewer.ui.reader.ReaderHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ShareHelper;

/** "Open with": a document another app sends to this one. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void aPdfSentToTheAppOpensInTheReader() throws Exception {
        Uri sent = FileProvider.getUriForFile(Host.context(), ShareHelper.AUTHORITY, ReaderHost.pdf("sent.pdf"));
        Host.start(new Intent(Intent.ACTION_VIEW).setDataAndType(sent, "application/pdf"));
        // Starts whatever the first screen opens within 5000 ms without checking its class. An
        // intent of null here would make start fail.
        Host.start(Host.runUntilStarted(5000));
        // The first run goes through the language picker, which keeps the document.
        Activity picker = Host.start(Host.runUntilStarted(3000));
        assertTrue(picker instanceof LanguageActivity);
        picker.findViewById(R.id.fc).performClick();
        // After the click on fc, home must follow within 1000 ms and the reader within 3000 ms,
        // each checked by class name.
        Intent home = Host.runUntilStarted(1000);
        assertEquals(ReaderHomeActivity.class.getName(), home.getComponent().getClassName());
        Host.start(home);
        Intent reader = Host.runUntilStarted(3000);
        assertEquals(PDFReaderActivity.class.getName(), reader.getComponent().getClassName());

        PDFReaderActivity opened = (PDFReaderActivity) Host.start(reader);
        // 1500 ms of looper time lets the document load before the title and the page count are
        // read. The title is sent.pdf without its suffix.
        Host.run(1500);
        assertEquals("sent", opened.binding().titleText.getText().toString());
        assertEquals(3, opened.readerView.getPageCount());
    }
}
