/*
 * Starts the launcher activity and checks that it is the splash showing the app name. It then
 * waits up to 5000 ms for the title page and checks what the splash left behind: a
 * FirebaseAnalytics log line starting with "event desktop ", a stored key_app_start_time, and the
 * splash itself finishing.
 */
package com.pellezo.free.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.billing.MmkvHolder;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherShowsSplashThenOpensTitlePage() throws Exception {
        Activity splash = Host.start(Host.launcherIntent());
        assertTrue(splash instanceof ReaderSplashActivity);
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.title)).getText().toString());

        Intent next = Host.runUntilStarted(5000);
        assertNotNull(next);
        assertEquals(ReaderTitlePageActivity.class.getName(), next.getComponent().getClassName());
        // ShadowLog keeps messages by tag, so the analytics event is read back from the log
        // instead of from a network.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event desktop ")));
        assertTrue(MmkvHolder.containsKey("key_app_start_time"));
        assertTrue(splash.isFinishing());
    }
}
