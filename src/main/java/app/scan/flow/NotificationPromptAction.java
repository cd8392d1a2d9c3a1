/*
 * Decides, from three flags, whether to ask the system for notification permission, and otherwise
 * reports through onNotificationPromptDone. The request is made only when the call is not at
 * startup, the activity is not resumed, the prompt is visible, and the stored
 * SYSTEM_NOTIFICATION_COUNT is 0; after a request the counter is raised so that later calls skip
 * it. Every other path ends in onNotificationPromptDone: "" for the case that is not visible,
 * resumed and not at startup, and "Notification" otherwise.
 */
package app.scan.flow;

import android.text.TextUtils;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.billing.MmkvHolder;
import storage.MmkvInitializer;

public final class NotificationPromptAction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final boolean isStartup;
    public final boolean isResumed;
    public final boolean isVisible;
    public final ReaderHomeActivity activity;
    public final boolean isForeground;

    @Override
    public final Object invoke() {
        if (!this.isStartup && !this.isResumed && this.isVisible) {
            // Set before the counter is read, so the activity is marked even when the request is
            // skipped or throws.
            this.activity.notificationRequested = true;
            int count = 0;
            String key = "SYSTEM_NOTIFICATION_COUNT";
            try {
                if (!TextUtils.isEmpty(key)) {
                    if (MmkvHolder.mmkv == null) {
                        synchronized (MmkvInitializer.class) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize();
                                MmkvHolder.mmkv = MMKV.i();
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    MMKV mmkv = MmkvHolder.mmkv;
                    // If MMKV is unavailable or the read throws, count is 0, which allows the
                    // request.
                    count = mmkv != null ? mmkv.e(0, key) : 0;
                }
            } catch (Throwable th) {
                count = 0;
            }
            // The system prompt is only requested once
            if (count == 0) {
                try {
                    this.activity.notificationPermissionLauncher.request();
                    // The counter is raised only after request() returns, and this path returns
                    // without calling onNotificationPromptDone. If request throws, the counter is
                    // left as it is and control falls through to the "Notification" report.
                    MmkvHolder.putInt(MmkvHolder.getInt("SYSTEM_NOTIFICATION_COUNT", 0) + 1, "SYSTEM_NOTIFICATION_COUNT");
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                }
            }
        } else {
            int stable = ReaderHomeActivity.$stable;
            // For example, isStartup false, isResumed true and isVisible false reports ""; with
            // isStartup true the result is always "Notification".
            if (!this.isVisible && !this.isStartup && this.isResumed) {
                this.activity.onNotificationPromptDone("", this.isForeground);
                return Unit.INSTANCE;
            }
        }
        int stable = ReaderHomeActivity.$stable;
        this.activity.onNotificationPromptDone("Notification", this.isForeground);
        return Unit.INSTANCE;
    }

    public NotificationPromptAction(boolean isStartup, boolean isResumed, boolean isVisible, ReaderHomeActivity readerHomeActivity, boolean isForeground) {
        super(0);
        this.isStartup = isStartup;
        this.isResumed = isResumed;
        this.isVisible = isVisible;
        this.activity = readerHomeActivity;
        this.isForeground = isForeground;
    }
}
