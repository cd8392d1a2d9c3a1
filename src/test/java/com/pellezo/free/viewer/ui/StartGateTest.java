/*
 * Checks the gate between the title page and home. runStart drives launcher, splash and title page
 * and returns the intent that follows. The tests check the consent state set for the default
 * locale, the language picker on the first run and home on later runs. They also check that
 * start-up stores a deferred link and remote config taken from system properties, and CrashHandler
 * on its own. tearDown restores the locale and clears the properties so later tests see neither.
 */
package com.pellezo.free.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.mone.AdUmp;
import com.pellezo.free.viewer.ui.other.LanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

import app.billing.CrashHandler;
import app.billing.MmkvHolder;

@RunWith(RobolectricTestRunner.class)
public class StartGateTest {
    /**
     * Captured when the instance is created, before a test changes the default, so tearDown can
     * put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        System.clearProperty("facebook.deferred.applink");
        System.clearProperty("firebase.remoteconfig.file");
    }

    /** Title page after the splash, up to the next screen it opens. */
    private Intent runStart() throws Exception {
        Host.start(Host.launcherIntent());
        Intent title = Host.runUntilStarted(5000);
        // Fails here if the title page does not follow within 5000 ms, so later failures in a test
        // point at the gate itself.
        assertEquals(ReaderTitlePageActivity.class.getName(), title.getComponent().getClassName());
        Host.start(title);
        return Host.runUntilStarted(3000);
    }

    @Test
    public void euTrafficIsAskedForConsentBeforeTheLanguagePicker() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        Intent next = runStart();
        // Under a German default locale the consent state ends at 1, and under the US locale in
        // the next test it ends at 2. The picker follows in the first case.
        assertEquals(1, AdUmp.consentState);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunPicksALanguageThatIsAppliedAndLaterRunsGoHome() throws Exception {
        Locale.setDefault(Locale.US);
        Intent next = runStart();
        assertEquals(2, AdUmp.consentState);
        Activity picker = Host.start(next);
        RecyclerView list = picker.findViewById(R.id.a06);
        // An explicit measure and a 1080 by 2000 layout make the RecyclerView bind rows, so that
        // getChildAt has children to search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        int french = 0;
        // Scans the laid-out rows for the one whose a5s text is Français. If no laid-out row
        // matches, getChildAt returns null and the loop throws.
        while (!"Français".equals(((TextView) list.getChildAt(french).findViewById(R.id.a5s)).getText().toString())) {
            french++;
        }
        list.getChildAt(french).performClick();
        picker.findViewById(R.id.fc).performClick();
        // The choice is stored under key_app_language before home starts, and home's configuration
        // then carries fr.
        assertEquals("fr", MmkvHolder.getString("key_app_language"));
        Intent home = Host.runUntilStarted(1000);
        assertEquals(ReaderHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fr", Host.start(home).getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A second runStart in the same test checks that the stored choice sends the app straight
        // to home.
        Intent secondRun = runStart();
        assertEquals(ReaderHomeActivity.class.getName(), secondRun.getComponent().getClassName());
    }

    @Test
    public void startStoresTheDeferredLinkAndRemoteConfig() throws Exception {
        // The route Scan is expected back lowercased as scan, and the JSON string 7 is expected as
        // the int 7 under key_remote_file_l.
        System.setProperty("facebook.deferred.applink", "app://open?route=Scan");
        File config = File.createTempFile("remote", ".json");
        try (FileWriter out = new FileWriter(config)) {
            out.write("{\"filelist_num\": \"7\", \"user_country\": \"DE\"}");
        }
        System.setProperty("firebase.remoteconfig.file", config.getPath());
        Host.start(Host.launcherIntent());
        assertNotNull(Host.runUntilStarted(5000));
        // After the next screen starts, 500 ms more lets the writes finish before the store is
        // read.
        Host.run(500);
        assertEquals("scan", MmkvHolder.getString("key_dlink_link"));
        assertTrue(MmkvHolder.getBoolean("key_dlink_done", false));
        assertEquals(7, MmkvHolder.getInt("key_remote_file_l", 0));
        assertEquals("DE", MmkvHolder.getString("key_fr_user_country"));
    }

    @Test
    public void crashHandlerDropsPortErrorsAndPassesOthersOn() {
        Throwable[] passed = new Throwable[1];
        // The delegate only records what reaches it, so null after the first call shows the
        // port-range error was dropped.
        CrashHandler handler = new CrashHandler((thread, e) -> passed[0] = e);
        handler.uncaughtException(new Thread(), new IllegalArgumentException("port out of range:70000"));
        assertEquals(null, passed[0]);
        RuntimeException other = new RuntimeException("boom");
        handler.uncaughtException(new Thread(), other);
        assertEquals(other, passed[0]);
    }
}
