/*
 * Checks the PDF tools reached from home's tools row: merging two picked files, splitting a locked
 * file by page range, and saving a split under a typed name. setUp writes alpha.pdf unlocked and
 * beta.pdf locked with "1234". The numbers the tests assert (six merged pages, a range error for
 * page 4 with 3, three pages kept from alpha) show each file has three pages. Each flow starts the
 * next activity by hand from the intent the previous one sent, and Host.run gives the writing work
 * time before the output folder is read.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.reader.PDFChoiceActivity;
import com.pellezo.free.viewer.ui.reader.PDFMergeActivity;
import com.pellezo.free.viewer.ui.reader.PDFSplitActivity;
import com.pellezo.free.viewer.ui.reader.PDFToolsActivity;
import com.pellezo.free.viewer.ui.reader.ReaderExportFragment;
import com.pellezo.free.viewer.ui.reader.ReaderHost;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import adapters.SearchResultAdapter;
import app.databinding.DocListItemBinding;
import save.FileSaver;
import viewer.dialogs.InputDialog;
import viewer.dialogs.MergeNameDialog;

/** The PDF tools from home's tools row: merge, split, and the split's export under a name. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PdfToolsTest {
    private File alpha;

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        HomeHost.grantStorage();
        // alpha is kept because the export test opens it directly by file URI, skipping home.
        alpha = ReaderHost.pdf(new File(HomeHost.storage(), "Documents/alpha.pdf"), null);
        ReaderHost.pdf(new File(HomeHost.storage(), "Documents/beta.pdf"), "1234");
    }

    /**
     * Starts the tools activity from the intent the tool_pdf click sends.
     */
    private static PDFToolsActivity openTools(ReaderHomeActivity home) throws Exception {
        home.findViewById(R.id.tool_pdf).performClick();
        return (PDFToolsActivity) Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // Only works for a position that is already laid out; otherwise there is no view holder
        // and this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.run(100);
    }

    private static ReaderExportFragment pages(PDFSplitActivity split) {
        return (ReaderExportFragment) split.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Asks to keep the pages, and returns the name sheet that then shows. */
    private static InputDialog keep(PDFSplitActivity split, String range) throws Exception {
        ((EditText) pages(split).getView().findViewById(R.id.range_field)).setText(range);
        // Reads the range just typed; a range the document lacks shows an error on the field
        // instead of the name sheet.
        pages(split).getView().findViewById(R.id.split_button).performClick();
        // Returns null when no sheet shows, as the range test expects for "2-4".
        return HomeHost.shown(pages(split).getChildFragmentManager(), InputDialog.class);
    }

    @Test
    public void twoPickedPdfsOneLockedMergeIntoOneListedInHome() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        Host.screenshot(home, new File("target/screens/home.png"));
        PDFToolsActivity tools = openTools(home);
        Host.screenshot(tools, new File("target/screens/pdf-tools.png"));
        tools.binding.actionButton.performClick();
        // The pick screen is started for a result, which is later handed back to the tools
        // activity by hand.
        ShadowActivity.IntentForResult pick = shadowOf(tools).getNextStartedActivityForResult();
        PDFChoiceActivity choice = (PDFChoiceActivity) Host.start(pick.intent);
        DocListItemBinding list = (DocListItemBinding) choice.binding;
        tap(list.itemList, 0);
        // With only one file picked, the button stays disabled; two are needed for a merge.
        assertFalse(list.actionButton.isEnabled());
        tap(list.itemList, 1);
        list.actionButton.performClick();
        shadowOf(tools).receiveResult(pick.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());

        PDFMergeActivity merge = (PDFMergeActivity) Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        Host.screenshot(merge, new File("target/screens/pdf-merge.png"));
        merge.binding.actionButton.performClick();
        MergeNameDialog password = HomeHost.shown(merge.getSupportFragmentManager(), MergeNameDialog.class);
        // The dialog's field gets "1234", the lock on beta.pdf.
        password.getBinding().inputField.setText("1234");
        password.getBinding().saveButton.performClick();
        // The merge writes in the background, so the test runs the loopers before it lists the
        // output folder.
        Host.run(2000);

        File[] merged = FileSaver.folder(HomeHost.app()).listFiles((dir, name) -> name.endsWith("_merged.pdf"));
        assertEquals(1, merged.length);
        try (PDDocument doc = PDDocument.load(merged[0])) {
            // Three pages from each file add up to six.
            assertEquals(6, doc.getNumberOfPages());
        }
        assertTrue(merge.isFinishing());
        // The home list shows the merged file by its name without ".pdf".
        assertNotNull(HomeHost.row(home, "PDF", merged[0].getName().replace(".pdf", "")));
    }

    @Test
    public void aSplitKeepsTheGivenPagesAndRefusesPagesTheDocumentLacks() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        PDFToolsActivity tools = openTools(home);
        RecyclerView list = tools.binding.itemList;
        SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        // The list order is not fixed, so the test finds beta's position before tapping it.
        tap(list, adapter.items.get(0).getName().equals("beta") ? 0 : 1);
        PDFSplitActivity split = (PDFSplitActivity) Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        // beta.pdf is locked, so the split first asks for its password.
        InputDialog password = HomeHost.shown(split.getSupportFragmentManager(), InputDialog.class);
        password.getBinding().inputField.setText("1234");
        password.getBinding().saveButton.performClick();
        Host.run(500);

        assertNull(keep(split, "2-4"));
        EditText range = pages(split).getView().findViewById(R.id.range_field);
        // The error is formatted with 3, the page count, since page 4 does not exist.
        assertEquals(split.getString(R.string.tools_range_error, 3), String.valueOf(range.getError()));
        // "1, 3" is accepted; saving with the default name writes beta_split.pdf.
        InputDialog name = keep(split, "1, 3");
        name.getBinding().saveButton.performClick();
        Host.run(1500);

        try (PDDocument doc = PDDocument.load(new File(FileSaver.folder(HomeHost.app()), "beta_split.pdf"))) {
            assertEquals(2, doc.getNumberOfPages());
            PDFTextStripper text = new PDFTextStripper();
            // Text from page 2 onward is the second kept page, which must be original page 3.
            text.setStartPage(2);
            assertEquals("Page 3", text.getText(doc).trim());
        }
        assertNotNull(HomeHost.row(home, "PDF", "beta_split"));
    }

    @Test
    public void anExportIsWrittenUnderTheGivenNameAndAnEmptyNameIsRefused() throws Exception {
        // Opening the split directly with alpha's file URI skips both home and the password step,
        // since alpha is unlocked.
        Intent intent = new Intent(HomeHost.app(), PDFSplitActivity.class).setData(Uri.fromFile(alpha));
        PDFSplitActivity split = (PDFSplitActivity) Host.start(intent);
        Host.run(500);
        InputDialog name = keep(split, "1-3");
        name.getBinding().inputField.setText("  ");
        name.getBinding().saveButton.performClick();
        Host.run(300);
        // A blank name keeps the sheet open with an error and writes nothing, so the save folder
        // does not even exist yet.
        assertTrue(name.isAdded());
        assertEquals(split.getString(R.string.home_name_empty), String.valueOf(name.getBinding().inputField.getError()));
        assertFalse(FileSaver.folder(HomeHost.app()).exists());

        name.getBinding().inputField.setText("chapter");
        name.getBinding().saveButton.performClick();
        Host.run(1500);
        // The typed name becomes the file name with ".pdf" added, and pages 1-3 give three pages.
        try (PDDocument doc = PDDocument.load(new File(FileSaver.folder(HomeHost.app()), "chapter.pdf"))) {
            assertEquals(3, doc.getNumberOfPages());
        }
        assertTrue(split.isFinishing());
    }
}
