package app.ui.helpers;

import app.session.ActivityTracker;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import ads.BackgroundRetainTask;

import app.compat.NotificationManagerCompat;
import app.billing.AppState;
import app.billing.ContextResolver;
import app.billing.MmkvHolder;
import app.billing.NotificationUtils;
import config.AdConfig;
import storage.MmkvInitializer;
import app.billing.Analytics;

import com.pellezo.free.viewer.ui.ReaderSplashActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Builds and posts local notifications and keeps, per key, the time one was last recorded.
 */
public final class NotificationHelper {

    /**
     * PendingIntent mutability flags: {@code FLAG_IMMUTABLE} on API 31 and above, {@code 0}
     * on earlier APIs.
     */
    public static final int pendingIntentFlags;

    /** Channel used for the posted reminders. */
    public static final com.blankj.utilcode.util.NotificationUtils.ChannelConfig reminderChannel;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // 67108864 is PendingIntent.FLAG_IMMUTABLE, which exists only from API 31. It is or-ed
        // into every PendingIntent built here.
        pendingIntentFlags = sdk >= 31 ? 67108864 : 0;
        com.blankj.utilcode.util.NotificationUtils.ChannelConfig defaultChannel = new com.blankj.utilcode.util.NotificationUtils.ChannelConfig("DocsNotification",
                "Docs Notification", 3);
        // NotificationChannel exists only from API 26, so every channel call is guarded.
        if (sdk >= 26) {
            defaultChannel.getNotificationChannel().setShowBadge(true);
        }
        com.blankj.utilcode.util.NotificationUtils.ChannelConfig reminder = new com.blankj.utilcode.util.NotificationUtils.ChannelConfig("DocsReminderNotification",
                "Docs Reminder Notification", 4);
        NotificationChannel channel = reminder.getNotificationChannel();
        if (sdk >= 26) {
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (sdk >= 26) {
            channel.setShowBadge(true);
        }
        if (sdk >= 26) {
            channel.enableVibration(true);
        }
        // Only the reminder channel is kept. The default channel is set up but not stored.
        reminderChannel = reminder;
    }

    /**
     * Returns {@code true} when the system has notifications enabled for this app
     * and the app is not in the foreground.
     */
    public static boolean canPostNotifications(@NotNull Context context) {
        if (NotificationUtils.areNotificationsEnabled(context)) {
            AppState appState = AppState.instance;
            ActivityTracker tracker = ActivityTracker.instance;
            // Returns false while the app is in the foreground, even if notifications are enabled.
            if (!tracker.inForeground) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {@code true} when the time stored in MMKV under {@code key} falls on a
     * different calendar day than now.
     *
     * @param key MMKV key of the stored timestamp
     */
    public static boolean isNewDayFor(@NotNull java.lang.String key) {
        AppState appState = AppState.instance;

        long nowMs = System.currentTimeMillis();

        // Read last-write timestamp (default 0)
        long storedMs = 0L;
        // An empty key or a failed read leaves storedMs at 0. The epoch date is never today, so
        // the result is then true.
        if (!TextUtils.isEmpty(key)) {
            try {
                // Double-checked init under the MmkvInitializer lock. The second check stops a
                // second init when another thread got there first.
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.i();
                        }
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    storedMs = mmkv.f(0L, key);
                }
            } catch (Throwable ignored) {
                // Failures are ignored; the stored time stays 0
            }
        }

        // Encode each date as year * 10000 + month * 100 + day
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowMs);
        // Calendar.MONTH is zero-based, hence +1. Month index 2 and day 7 give year * 10000 + 307.
        int nowCode = cal.get(Calendar.YEAR) * 10000
                + (cal.get(Calendar.MONTH) + 1) * 100
                + cal.get(Calendar.DAY_OF_MONTH);

        cal.setTimeInMillis(storedMs);
        int storedCode = cal.get(Calendar.YEAR) * 10000
                + (cal.get(Calendar.MONTH) + 1) * 100
                + cal.get(Calendar.DAY_OF_MONTH);

        // Compares local calendar days, not 24-hour spans. A time stored a minute before midnight
        // counts as another day a minute later.
        return nowCode != storedCode;
    }

    /**
     * Persists the current system time under {@code key} in MMKV.
     */
    public static void recordDayFor(@NotNull java.lang.String key) {
        long nowMs = System.currentTimeMillis();

        // An empty key writes nothing.
        if (!TextUtils.isEmpty(key)) {
            try {
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.i();
                        }
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    mmkv.l(nowMs, key);
                }
            } catch (Throwable ignored) {
                // Failures are ignored
            }
        }
    }

    /**
     * Builds and posts the notification of the given type, tracks it, and may start
     * the background retain task.
     *
     * @param context          any context; resolved to an {@code Activity} internally
     * @param notificationType the notification type
     * @return {@code true} if the notification was posted, {@code false} if blocked
     */
    public static boolean showNotification(Context context, int notificationType) {
        // ctx is used only for the null check and the strings. The intent and PendingIntent are
        // built from the original context.
        Context ctx = context instanceof Activity
                ? context
                : ContextResolver.resolve(context);
        if (ctx == null) {
            return false;
        }

        boolean disabled = AdConfig.premium;
        if (disabled) {
            return false;
        }

        // Below API 33 the stored switch (default true) must be on
        boolean shouldShow;
        // From API 33 the stored switch is not consulted.
        if (Build.VERSION.SDK_INT >= 33) {
            shouldShow = true;
        } else {
            boolean prefEnabled;
            if (!TextUtils.isEmpty("p52WQq5G")) {
                try {
                    if (MmkvHolder.mmkv == null) {
                        synchronized (MmkvInitializer.class) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize();
                                MmkvHolder.mmkv = MMKV.i();
                            }
                            kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        }
                    }
                    MMKV mmkv = MmkvHolder.mmkv;
                    // A missing value or a missing MMKV instance reads as enabled.
                    prefEnabled = mmkv != null ? mmkv.c("p52WQq5G", true) : true;
                } catch (Throwable ignored) {
                    // Treated as enabled on error
                    prefEnabled = true;
                }
            } else {
                prefEnabled = true;
            }
            shouldShow = prefEnabled;
        }
        if (!shouldShow) {
            return false;
        }

        // Build notification parameters for this type
        int notifId = android.support.v4.media.MediaHelper.getNotificationId(notificationType);
        String pushKey = android.support.v4.media.MediaHelper.getPushKey(notificationType);
        String title = ctx.getString(android.support.v4.media.MediaHelper.getTitleRes(notificationType));
        String contentTitle = ctx.getString(android.support.v4.media.MediaHelper.getDescriptionRes(notificationType));

        // PendingIntent: start ReaderSplashActivity with "from" extra on notification tap
        Intent tapIntent = new Intent(context, ReaderSplashActivity.class)
                .putExtra("from", android.support.v4.media.MediaHelper.getNotificationName(notificationType))
                .addFlags(872448000);
        // A per-type request code keeps PendingIntents of different types apart. 134217728 is
        // FLAG_UPDATE_CURRENT, so a matching PendingIntent gets the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                android.support.v4.media.MediaHelper.getRequestCode(notificationType),
                tapIntent,
                134217728 | pendingIntentFlags);

        // Build and post the notification
        long nowMs = System.currentTimeMillis();
        com.blankj.utilcode.util.NotificationUtils.ChannelConfig channelConfig = reminderChannel;
        NotificationContent contentBuilder = new NotificationContent(
                nowMs, context, title, contentTitle, pendingIntent);
        Context appCtx = com.blankj.utilcode.util.Utils.getApp();
        NotificationManagerCompat manager = new NotificationManagerCompat(appCtx);
        Notification notification = com.blankj.utilcode.util.NotificationUtils.getNotification(channelConfig, contentBuilder);
        BaseBundle extras = NotificationCompat.getExtras(notification);
        // With the side-channel extra, the notification goes to the worker and any system
        // notification with this id is cancelled. Otherwise it is posted directly.
        boolean hasSideChannel = (extras != null) && extras.getBoolean("android.support.useSideChannel");
        if (hasSideChannel) {
            NotificationManagerCompat.NotificationTask task =
                    new NotificationManagerCompat.NotificationTask(
                            appCtx.getPackageName(), notifId, notification);
            synchronized (NotificationManagerCompat.sideChannelLock) {
                // The worker is created once, lazily, under sideChannelLock.
                if (NotificationManagerCompat.sideChannelWorker == null) {
                    NotificationManagerCompat.sideChannelWorker =
                            new NotificationManagerCompat.NotificationWorker(
                                    appCtx.getApplicationContext());
                }
                NotificationManagerCompat.sideChannelWorker.handler
                        .obtainMessage(0, task).sendToTarget();
            }
            manager.notificationManager.cancel(null, notifId);
        } else {
            manager.notificationManager.notify(null, notifId, notification);
        }

        // Analytics
        Analytics.logEvent("bxzk", pushKey);

        // Start the background retain task when not shown, not disabled and the app is not in the foreground
        boolean interstitialShown = ads.AppState.foreground.isShown();
        if (!interstitialShown && !AdConfig.premium) {
            AppState appState = AppState.instance;
            ActivityTracker tracker = ActivityTracker.instance;
            if (!tracker.inForeground) {
                BackgroundRetainTask task = new BackgroundRetainTask();
                new Handler(Looper.getMainLooper()).post(task);
            }
        }

        // Returns true once posting is attempted, whether or not the retain task was started.
        return true;
    }
}
