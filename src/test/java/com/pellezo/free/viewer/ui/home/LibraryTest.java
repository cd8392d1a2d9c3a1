/*
 * Tests home's document lists against files the setup writes to storage. Two names, report and
 * notes, are each written as a pdf, docx, xlsx, pptx and txt across Documents, Download and the
 * root, so there are ten files in all, two of each type. Home's storage scan fills DocScanner's
 * category lists and the database, and the tabs show them. Tests then work through a row's info
 * sheet (rename, delete, upload, open), the favourite box, pull-to-refresh or DocScanner directly,
 * and check the tab counts, the files on disk and the database rows read through HomeHost.rows.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.db.data.DocEntity;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.ReaderTitlePageActivity;
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.List;

import app.billing.DocScanner;
import app.billing.DocumentType;
import app.billing.MmkvHolder;
import app.doclist.DocListFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import viewer.dialogs.FileInfoDialog;
import viewer.dialogs.InputDialog;
import viewer.dialogs.MessageDialog;

/** The library as home shows it: tabs, refresh, and the actions of a document's row. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        HomeHost.grantStorage();
        for (String name : new String[]{"report", "notes"}) {
            // A real one-page PDF; the other types only need the right extension, so they hold
            // plain text.
            HomeHost.pdf("Documents/" + name + ".pdf", null);
            HomeHost.place("Documents/" + name + ".docx", "docx");
            HomeHost.place("Download/" + name + ".xlsx", "xlsx");
            HomeHost.place("Download/" + name + ".pptx", "pptx");
            HomeHost.place(name + ".txt", "text");
        }
    }

    @Test
    public void homeListsEachTypeUnderItsTabAndRecent() throws Exception {
        // A full launch: the launcher intent starts the first screen, runUntilStarted waits, up to
        // a limit of 5000, for the next activity to start, and that activity must be the title
        // page.
        Activity splash = Host.start(Host.launcherIntent());
        Intent titleIntent = Host.runUntilStarted(5000);
        Activity title = Host.start(titleIntent);
        assertTrue(title instanceof ReaderTitlePageActivity);
        ReaderHomeActivity home = HomeHost.startFrom(title);

        // This flag is set once the start-up route has reached home.
        assertTrue(MmkvHolder.getBoolean("key_main_route_end", false));
        // RECENT holds all ten documents, while each type's tab holds its two.
        assertEquals(10, HomeHost.count(home, "RECENT"));
        for (DocumentType type : new DocumentType[]{DocumentType.PDF, DocumentType.DOC, DocumentType.EXCEL,
                DocumentType.PPT, DocumentType.TXT}) {
            assertEquals(type.name(), 2, HomeHost.count(home, type.name()));
        }
        // One database row per file, ten in all.
        assertEquals(10, HomeHost.rows().size());
    }

    @Test
    public void refreshFindsANewFile() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        HomeHost.pdf("Documents/new.pdf", null);
        SwipeRefreshLayout layout = home.getBinding().refreshLayout;
        // SwipeRefreshLayout has no getter for its listener, so the private mListener is read
        // through reflection and called as a pull-down would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Host.run(1500);

        // One new PDF gives PDF 3 and RECENT 11, while TXT stays at 2, so the refresh adds the new
        // file without duplicating the old ones.
        assertEquals(3, HomeHost.count(home, "PDF"));
        assertEquals(11, HomeHost.count(home, "RECENT"));
        assertFalse(layout.isRefreshing());
        assertEquals(3, DocScanner.getCategoryList(DocumentType.PDF).size());
        assertEquals(2, DocScanner.getCategoryList(DocumentType.TXT).size());
    }

    @Test
    public void theStorageWalkRunsAtMostHourly() throws Exception {
        // scanStorageIfDue is a suspend function; runBlocking on the IO dispatcher lets Java call
        // it by passing the continuation.
        List<DocEntity> first = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> DocScanner.INSTANCE.scanStorageIfDue(HomeHost.app(), cont));
        HomeHost.place("later.txt", "text");
        List<DocEntity> second = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> DocScanner.INSTANCE.scanStorageIfDue(HomeHost.app(), cont));

        // The first call walks storage and finds 10; the second, made at once, returns null
        // because a walk isn't due yet, so later.txt never reaches the database.
        assertEquals(10, first.size());
        assertNull(second);
        assertEquals(10, HomeHost.rows().size());
    }

    /**
     * Tapping the notes row in DOC opens its info sheet, and the sheet's rename action opens the
     * input dialog; both are child fragments of the tab.
     */
    private static InputDialog openRename(ReaderHomeActivity home) throws Exception {
        DocListFragment tab = HomeHost.tab(home, "DOC");
        HomeHost.row(home, "DOC", "notes").performClick();
        FileInfoDialog sheet = HomeHost.shown(tab.getChildFragmentManager(), FileInfoDialog.class);
        sheet.getView().findViewById(R.id.action_rename).performClick();
        return HomeHost.shown(tab.getChildFragmentManager(), InputDialog.class);
    }

    @Test
    public void renameChangesTheListAndTheDatabase() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        InputDialog rename = openRename(home);
        ((EditText) rename.getView().findViewById(R.id.input_field)).setText("minutes");
        // Submits the dialog with the new name; the 1000 ms run lets the rename reach the disk,
        // the list and the database.
        rename.getView().findViewById(R.id.ez).performClick();
        Host.run(1000);

        assertTrue(new File(HomeHost.storage(), "Documents/minutes.docx").exists());
        assertFalse(new File(HomeHost.storage(), "Documents/notes.docx").exists());
        assertNotNull(HomeHost.row(home, "DOC", "minutes"));
        // The database row carries both the new name and the new path, and no DOC row named notes
        // remains.
        assertTrue(HomeHost.rows().stream().anyMatch(e -> e.getName().equals("minutes") && e.getPath().endsWith("Documents/minutes.docx")));
        assertFalse(HomeHost.rows().stream().anyMatch(e -> e.getName().equals("notes") && e.getType().equals("DOC")));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        InputDialog rename = openRename(home);
        EditText field = rename.getView().findViewById(R.id.input_field);
        // A name of only spaces counts as empty: the dialog stays open, the field shows the
        // empty-name error and the file keeps its name.
        field.setText("   ");
        rename.getView().findViewById(R.id.ez).performClick();
        Host.run(500);

        assertTrue(rename.isAdded());
        assertEquals(home.getString(R.string.home_name_empty), String.valueOf(field.getError()));
        assertTrue(new File(HomeHost.storage(), "Documents/notes.docx").exists());
    }

    @Test
    public void deleteRemovesTheDocument() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        DocListFragment tab = HomeHost.tab(home, "PDF");
        HomeHost.row(home, "PDF", "report").performClick();
        FileInfoDialog sheet = HomeHost.shown(tab.getChildFragmentManager(), FileInfoDialog.class);
        sheet.getView().findViewById(R.id.action_delete).performClick();
        MessageDialog confirm = HomeHost.shown(tab.getChildFragmentManager(), MessageDialog.class);
        // Confirms the delete in the message dialog that the sheet's delete action opened.
        confirm.getView().findViewById(R.id.fc).performClick();
        Host.run(1000);

        // One PDF is left, and RECENT and the database both drop from 10 to 9.
        assertEquals(1, HomeHost.count(home, "PDF"));
        assertEquals(9, HomeHost.count(home, "RECENT"));
        assertFalse(new File(HomeHost.storage(), "Documents/report.pdf").exists());
        assertEquals(9, HomeHost.rows().size());
    }

    @Test
    public void aRowsInfoShowsItsSizeAndDate() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        File file = new File(HomeHost.storage(), "Download/notes.xlsx");
        DocListFragment tab = HomeHost.tab(home, "EXCEL");
        // The more button opens the same info sheet that tapping the row does.
        HomeHost.row(home, "EXCEL", "notes").findViewById(R.id.more_button).performClick();
        FileInfoDialog info = HomeHost.shown(tab.getChildFragmentManager(), FileInfoDialog.class);

        // The size must be formatted as Formatter.formatFileSize formats the file's length, and
        // the date in the locale's date format of its last-modified time.
        assertEquals(Formatter.formatFileSize(home, file.length()), ((TextView) info.getView().findViewById(R.id.value_text)).getText().toString());
        assertEquals(android.text.format.DateFormat.getDateFormat(home).format(file.lastModified()),
                ((TextView) info.getView().findViewById(R.id.ru)).getText().toString());
        assertEquals("notes", ((TextView) info.getView().findViewById(R.id.s0)).getText().toString());
    }

    @Test
    public void aFavouriteIsStored() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        // Ticks the favourite box on the txt named report; it is stored as that entity's bookmark
        // flag.
        HomeHost.row(home, "TXT", "report").findViewById(R.id.favorite_box).performClick();
        Host.run(500);

        assertTrue(HomeHost.rows().stream().anyMatch(e -> e.getName().equals("report") && e.getType().equals("TXT") && e.getBookmark()));
    }

    /**
     * Opens the named txt row's info sheet in the TXT tab and taps its upload action.
     */
    private static void upload(ReaderHomeActivity home, String name) throws Exception {
        DocListFragment tab = HomeHost.tab(home, "TXT");
        HomeHost.row(home, "TXT", name).performClick();
        FileInfoDialog sheet = HomeHost.shown(tab.getChildFragmentManager(), FileInfoDialog.class);
        sheet.getView().findViewById(R.id.action_upload).performClick();
        Host.run(300);
    }

    @Test
    public void uploadRefusesAFileOver20Mb() throws Exception {
        try (RandomAccessFile big = new RandomAccessFile(HomeHost.place("big.txt", "text"), "rw")) {
            // 20 MiB plus one byte, 20,971,521 bytes in all, just over the limit.
            big.setLength(20L * 1024 * 1024 + 1);
        }
        ReaderHomeActivity home = HomeHost.start();
        upload(home, "big");
        Host.run(300);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertEquals("Files over 20MB cannot be uploaded.", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        // The refused file starts no activity.
        assertNull(shadowOf(HomeHost.app()).getNextStartedActivity());

        // Waits out the click guard before tapping the second row.
        HomeHost.pause();
        upload(home, "report");
        // A small file goes on to the cloud login guide.
        assertEquals(CloudLoginGuideActivity.class.getName(), shadowOf(HomeHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingALockedPdfProbesItsPassword() throws Exception {
        // A PDF encrypted with user password 1234.
        HomeHost.pdf("Documents/secret.pdf", "1234");
        ReaderHomeActivity home = HomeHost.start();
        DocListFragment tab = HomeHost.tab(home, "PDF");
        HomeHost.row(home, "PDF", "secret").performClick();
        FileInfoDialog sheet = HomeHost.shown(tab.getChildFragmentManager(), FileInfoDialog.class);
        // For a locked PDF the sheet's title is the home_locked string built from the name, rather
        // than the plain name.
        assertEquals(home.getString(R.string.home_locked, "secret"), ((TextView) sheet.getView().findViewById(R.id.s0)).getText().toString());
        sheet.dismiss();

        HomeHost.pause();
        HomeHost.row(home, "PDF", "report").performClick();
        sheet = HomeHost.shown(tab.getChildFragmentManager(), FileInfoDialog.class);
        assertEquals("report", ((TextView) sheet.getView().findViewById(R.id.s0)).getText().toString());
        // For an unencrypted PDF the open action starts the PDF reader, with the file's path as
        // the intent's data.
        sheet.getView().findViewById(R.id.action_open).performClick();
        Intent reader = shadowOf(HomeHost.app()).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getData().getPath().endsWith("Documents/report.pdf"));
    }

    @Test
    public void aSavedDocumentReachesTheListsThroughTheEventBus() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        File merged = HomeHost.pdf("Documents/merged.pdf", null);
        // Saves the entity directly without firing a refresh; the PDF tab still reaches 3 after
        // the run.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> DocScanner.INSTANCE.saveEntity(merged, DocumentType.PDF, cont));
        Host.run(1000);

        assertEquals(3, HomeHost.count(home, "PDF"));
    }
}
