/*
 * Sets up home for tests against the app's own singletons and the Robolectric device. reset must
 * come first in every test because static state survives from one test to the next in the same
 * process; fields that can't be set directly are cleared through reflection. Files are written
 * under the device's shared storage root so the app's storage scan finds them. start goes through
 * the title page's launcher and then waits out home's start-up work. The lookup helpers find a tab
 * by its title, scroll a row into view, and wait for a dialog by its fragment tag.
 */
package com.pellezo.free.viewer.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.ReaderTitlePageActivity;
import com.pellezo.free.viewer.db.data.DocEntity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;
import java.io.FileOutputStream;

import app.adapter.SearchResultAdapter;
import app.billing.DocScanner;
import app.billing.DocumentType;
import app.billing.MmkvHolder;
import common.ActivityUtils;
import app.scan.flow.PendingRequests;
import com.pellezo.free.viewer.db.DocRepository;
import app.doclist.DocListFragment;
import kotlin.Pair;

/** Home under test: documents on the device's storage, home opened the way the title page opens it. */
final class HomeHost {
    private HomeHost() {
    }

    /** Clears what the last test left in the app's singletons (the test process keeps them). */
    static void reset() throws Exception {
        // Host.reset runs first, then the singletons only home uses.
        Host.reset();
        set(DocRepository.class, "database", null);
        set(ActivityUtils.class, "lastClick", -10_000L);
        DocScanner.scanning = false;
        // Every category list except OTHER's is emptied, so counts start from zero.
        for (DocumentType type : DocumentType.values()) {
            if (type != DocumentType.OTHER) {
                DocScanner.getCategoryList(type).clear();
            }
        }
        PendingRequests.scanHintShowing = false;
        PendingRequests.defaultAppRequest = null;
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        // Works for private fields too; the null receiver fits static fields only, and a wrong
        // name throws NoSuchFieldException.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Application app() {
        return (Application) Host.context();
    }

    /** The storage volume the app's external files live on. */
    static File storage() {
        // Keeps the part of the external-files path before "Android/data", so a path of the form
        // <root>/Android/data/<package>/files yields <root>/.
        return new File(app().getExternalFilesDir(null).getPath().split("Android/data")[0]);
    }

    /**
     * Writes the text in the platform's default charset, creating parent folders and overwriting
     * any existing file; it returns the file so a caller can change it further.
     */
    static File place(String path, String text) throws Exception {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /**
     * One blank page; with a user password the file is encrypted under the standard policy with
     * owner password "owner", and null leaves it unencrypted.
     */
    static File pdf(String path, String userPassword) throws Exception {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            if (userPassword != null) {
                doc.protect(new StandardProtectionPolicy("owner", userPassword, new AccessPermission()));
            }
            doc.save(file);
        }
        return file;
    }

    /** All-files access granted, the one-time scan hint and default-app offer already seen. */
    static void grantStorage() {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        MmkvHolder.putBoolean("key_scan_hint_shown", true);
        MmkvHolder.putBoolean("key_default_open_asked", true);
    }

    /** The system's all-files access switch for this app (an app op). */
    static void storageAccess(int mode) {
        // Sets the all-files access app op for this app's uid and package; MODE_ALLOWED grants it,
        // while tests pass MODE_ERRORED to deny it.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), mode);
    }

    static ReaderHomeActivity start() throws Exception {
        // Fully sets up the title page, then hands off to home the way the title page does.
        Activity title = Robolectric.buildActivity(ReaderTitlePageActivity.class).setup().get();
        return startFrom(title);
    }

    static ReaderHomeActivity startFrom(Activity title) throws Exception {
        // The launcher only queues a start, so the intent is taken back from the shadow
        // application's queue and built through Host.start.
        ReaderHomeActivity.Launcher.start(title, title.getIntent());
        Intent next = shadowOf(app()).getNextStartedActivity();
        ReaderHomeActivity home = (ReaderHomeActivity) Host.start(next);
        Host.run(1500);
        return home;
    }

    static DocListFragment tab(ReaderHomeActivity home, String source) {
        // Returns the first tab whose title equals source; if none matches, the test fails with
        // that title as the message.
        for (Pair<String, DocListFragment> tab : home.getTabs()) {
            if (tab.getFirst().equals(source)) {
                return tab.getSecond();
            }
        }
        throw new AssertionError(source);
    }

    static SearchResultAdapter adapter(ReaderHomeActivity home, String source) {
        return (SearchResultAdapter) tab(home, source).binding.listView.getAdapter();
    }

    static int count(ReaderHomeActivity home, String source) {
        return adapter(home, source).getItemCount();
    }

    /**
     * Matches the entity's name, scrolls so the row is bound, waits 100 ms, then returns the bound
     * row's view; a name that isn't listed fails with that name.
     */
    static View row(ReaderHomeActivity home, String source, String name) throws Exception {
        SearchResultAdapter adapter = adapter(home, source);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((DocEntity) adapter.getItems().get(i)).getName().equals(name)) {
                RecyclerView list = tab(home, source).binding.listView;
                list.scrollToPosition(i);
                Host.run(100);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws Exception {
        // Polls up to 30 times, 100 ms each (about 3 s), until a fragment tagged with the class's
        // simple name appears, then waits 100 ms more for its view. It returns null if none
        // appeared, which tests use to assert that a dialog stayed away.
        for (int t = 0; t < 30 && manager.findFragmentByTag(type.getSimpleName()) == null; t++) {
            Host.run(100);
        }
        Host.run(100);
        return (T) manager.findFragmentByTag(type.getSimpleName());
    }

    /** The library's rows, read off the main thread as the app reads them. */
    static List<DocEntity> rows() throws Exception {
        // Blocks until the worker thread returns the rows; an exception in the query reaches the
        // caller as an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> DocRepository.getDatabase().docDao().getAll()).get();
    }

    /** Waits out the lists' guard against repeated clicks. */
    static void pause() throws Exception {
        Host.run(600);
    }
}
