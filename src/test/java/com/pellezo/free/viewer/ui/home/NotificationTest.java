/*
 * Checks the reminders the background scan posts, the hourly check queued at start and the
 * delivery of a new push token, under Robolectric with a LocalServer rule. Each test first clears
 * static app state so the scan treats the app as away and not premium. at() shifts the default
 * time zone to choose the local hour, and tearDown puts it back. unlock() sends the unlock
 * broadcast and then polls WorkManager until the tagged scan work has finished, so posted() only
 * reads the notifications once the scan has run.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaHelper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.LocalServer;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderSplashActivity;
import com.pellezo.free.viewer.work.FCMService;
import com.pellezo.free.viewer.work.PeriodicScanWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.billing.CloudApi;
import app.billing.MmkvHolder;
import app.session.ActivityTracker;
import config.AdConfig;

/** Reminders the background scan posts while the app is away, the hourly check, and push tokens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public final LocalServer server = new LocalServer();

    /**
     * Read when the test object is built, before any at() call, so tearDown can restore the real
     * zone and a shifted one does not leak into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // These flags are static, so a value left by an earlier test would carry over without this
        // reset.
        HomeHost.reset();
        ActivityTracker.instance.inForeground = false;
        AdConfig.premium = false;
        CloudApi.tokenRequesting = false;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Moves the device's time zone so that the clock shows hour:30 now. */
    private static void at(int hour) {
        // Worked example: if the UTC time of day is 10:00 (36,000,000 ms) and hour is 15, offset =
        // 54,000,000 + 1,800,000 - 36,000,000 = 19,800,000, a +5:30 zone that shows 15:30.
        long day = 24 * 3600_000L;
        long offset = Math.floorMod(hour * 3600_000L + 1800_000L - System.currentTimeMillis() % day, day);
        // Offsets over half a day are moved back by a day to stay within ±12 h, e.g. hour 22 at
        // UTC 23:00 gives floorMod(-1,800,000) = 84,600,000, which becomes -1,800,000 (-0:30); the
        // :30 leaves room so the hour does not roll over mid-test.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    /** Unlocks the screen (the app's unlock receiver queues the scan) and waits until the scan has run. */
    private static void unlock() throws Exception {
        HomeHost.app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        WorkManager manager = WorkManager.getInstance(HomeHost.app());
        // Gives up after 200 rounds of Host.run(50), and only returns once work with the tag
        // exists and every run is in a finished state.
        for (int i = 0; i < 200; i++) {
            Host.run(50);
            List<WorkInfo> runs = manager.getWorkInfosByTag("com.pellezo.free.viewer.all_unlock").get();
            if (!runs.isEmpty() && runs.stream().allMatch(w -> w.getState().isFinished())) {
                return;
            }
        }
        throw new AssertionError("the scan did not run");
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) HomeHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aNewPdfIsAnnouncedAndItsNotificationOpensTheSplash() throws Exception {
        // At 15:30 the evening reminder does not apply, so the single notification must be the
        // new-PDF one.
        at(15);
        HomeHost.grantStorage();
        HomeHost.pdf("Download/new.pdf", null);
        unlock();

        assertEquals(1, posted().size());
        Notification notice = posted().get(0);
        assertEquals(HomeHost.app().getString(R.string.iy), notice.extras.getString(Notification.EXTRA_TITLE));
        // Firing the content intent must start the splash; starting it must then log an analytics
        // event that carries the push key.
        notice.contentIntent.send();
        Intent tap = shadowOf(HomeHost.app()).getNextStartedActivity();
        assertEquals(ReaderSplashActivity.class.getName(), tap.getComponent().getClassName());
        Host.start(tap);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("event x46b ") && l.msg.contains(MediaHelper.getPushKey(1))));
    }

    @Test
    public void theEveningReminderComesAt22AndNoneAt15() throws Exception {
        at(15);
        // With no new file and the clock at 15:30, the scan posts nothing; the same scan at 22:30
        // posts exactly one reminder.
        unlock();
        assertEquals(0, posted().size());

        at(22);
        unlock();
        assertEquals(1, posted().size());
        assertEquals(HomeHost.app().getString(R.string.iw), posted().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theHourlyCheckIsQueuedWhenTheAppStarts() throws Exception {
        // No test step launches anything here; the unique work must already exist from the app's
        // own start.
        List<WorkInfo> periodic = WorkManager.getInstance(HomeHost.app()).getWorkInfosForUniqueWork("periodic_scan").get();
        assertEquals(1, periodic.size());
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());
        assertTrue(periodic.get(0).getTags().contains(PeriodicScanWorker.class.getName()));
    }

    @Test
    public void aNewPushTokenReachesTheServer() throws Exception {
        Intent delivery = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-1");
        // Delivers the token the way the messaging service receives it, as a started command.
        Robolectric.buildService(FCMService.class, delivery).create().startCommand(0, 1);
        // Polls up to 200 times, sleeping 20 ms and running Host.run(50) each round, until the
        // token is stored.
        for (int i = 0; i < 200 && !"push-1".equals(MmkvHolder.getString("KEY_FCM_TOKEN")); i++) {
            Thread.sleep(20);
            Host.run(50);
        }
        assertEquals("push-1", MmkvHolder.getString("KEY_FCM_TOKEN"));
        // Reads the server's sessions while holding the same monitor the server object is locked
        // on.
        synchronized (server.get()) {
            assertTrue(server.get().sessions.values().stream().anyMatch(s -> "push-1".equals(s.pushToken)));
        }
    }
}
