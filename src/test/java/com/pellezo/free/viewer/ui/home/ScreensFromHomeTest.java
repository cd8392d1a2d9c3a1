/*
 * Checks the screens reached from home: document search, the Word catalog and the reset-default
 * guide. setUp places one PDF and two .docx files under Documents. These let a search for report
 * match two names and the Word catalog hold exactly two entries. openSearch goes from the launcher
 * through the first screen to home and then to search. results() types into the search box and
 * reads the result adapter's count.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.other.LaunchDefaultResetActivity;
import com.pellezo.free.viewer.ui.search.DocSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.billing.AppState;
import app.billing.MmkvHolder;
import app.doclist.DocListFragment;
import viewer.dialogs.ResetDefaultFragment;
import java.io.File;

/** The screens that home's buttons and prompts open: search, the Word catalog, the reset-default guide. */
@RunWith(RobolectricTestRunner.class)
public class ScreensFromHomeTest {

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        HomeHost.grantStorage();
        // Budget report and Travel Report both hold the word, the second capitalised, so the
        // expected count of 2 also means matching ignores case.
        HomeHost.pdf("Documents/Budget report.pdf", null);
        HomeHost.place("Documents/Travel Report.docx", "docx");
        HomeHost.place("Documents/recipes.docx", "docx");
    }

    private static DocSearchActivity openSearch() throws Exception {
        Host.start(Host.launcherIntent());
        // Two hops: runUntilStarted returns the screen the launcher activity opens, and startFrom
        // continues from that screen to home.
        ReaderHomeActivity home = HomeHost.startFrom(Host.start(Host.runUntilStarted(5000)));
        home.getBinding().toolbarButton.performClick();
        DocSearchActivity search = (DocSearchActivity) Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        Host.run(500);
        return search;
    }

    private static int results(DocSearchActivity search, String text) throws Exception {
        search.getBinding().searchInput.setText(text);
        // Gives the filtering triggered by setText time to publish before the count, which could
        // otherwise still show the previous query's results.
        Host.run(100);
        return search.getBinding().resultList.getAdapter().getItemCount();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFindsTheDocumentsWhoseNameHoldsTheWord() throws Exception {
        DocSearchActivity search = openSearch();
        assertEquals(2, results(search, "report"));
        Host.screenshot(search, new File("target/screens/search.png"));
        assertEquals(0, results(search, "zebra"));
        // clearIcon must empty the input; backIcon then finishes the activity.
        search.getBinding().clearIcon.performClick();
        assertEquals("", search.getBinding().searchInput.getText().toString());
        search.getBinding().backIcon.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchesSentFromTheKeyboardAreKeptUntilCleared() throws Exception {
        DocSearchActivity search = openSearch();
        search.getBinding().searchInput.setText("recipes");
        // The search action stores the query; after one search the stored history is just the bare
        // text recipes, and the recent list holds one entry.
        search.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("recipes", MmkvHolder.getString("key_search_history"));
        assertEquals(1, search.getBinding().recentList.getAdapter().getItemCount());

        // Clearing must remove both the list rows and the key_search_history entry itself.
        search.findViewById(R.id.clear_history).performClick();
        assertEquals(0, search.getBinding().recentList.getAdapter().getItemCount());
        assertFalse(MmkvHolder.containsKey("key_search_history"));
    }

    @Test
    public void homesWordTileListsTheWordDocuments() throws Exception {
        ReaderHomeActivity home = HomeHost.start();
        // tool_word opens DocCatalogActivity. Its list fragment sits in catalog_list, and after
        // 1000 ms it must hold the two .docx files but not the PDF.
        home.findViewById(R.id.tool_word).performClick();
        Activity catalog = Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        assertTrue(catalog instanceof DocCatalogActivity);
        Host.run(1000);
        DocListFragment list = (DocListFragment) ((DocCatalogActivity) catalog).getSupportFragmentManager()
                .findFragmentById(R.id.catalog_list);
        RecyclerView rows = list.binding.listView;
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void theResetDialogOpensSettingsWithTheGuideOverIt() throws Exception {
        // With this flag false, home shows ResetDefaultFragment on start, as asserted below.
        MmkvHolder.putBoolean("key_default_open_asked", false);
        // Registers another package as the handler for viewing a PDF at AppState.defaultOpenUri.
        // The dialog thus has a current default to clear, and that package name must appear in the
        // settings Uri.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.other.reader";
        info.activityInfo.name = "com.other.reader.Viewer";
        shadowOf(HomeHost.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(AppState.defaultOpenUri), "application/pdf"), info);
        ReaderHomeActivity home = HomeHost.start();
        ResetDefaultFragment reset = HomeHost.shown(home.getSupportFragmentManager(), ResetDefaultFragment.class);
        reset.getView().findViewById(R.id.fc).performClick();
        // Settings are started for a result with data package:com.other.reader, the registered
        // handler's package.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("package:com.other.reader"), settings.getData());

        Host.run(300);
        // After a short wait home also starts LaunchDefaultResetActivity over settings; clicking
        // its f1 view finishes it.
        Activity guide = Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        assertTrue(guide instanceof LaunchDefaultResetActivity);
        guide.findViewById(R.id.f1).performClick();
        assertTrue(guide.isFinishing());

        // A cancelled result from settings is enough for home to drop the reset dialog.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Host.run(300);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ResetDefaultFragment.class.getSimpleName()));
    }
}
