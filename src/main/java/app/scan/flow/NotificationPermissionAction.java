/*
 * Receives a notification permission result as four Boolean arguments, logs it and marks a stored
 * flag under "OPEN_NOTIFICATION_TAG". On the first run with no earlier request, the system request
 * is shown while a stored counter is 1 or less, and the in-app permission guide is shown past
 * that. On the first run after an earlier request, the guide is shown. Outside the first run the
 * result goes to NotificationPromptAction. The second argument is not read.
 */
package app.scan.flow;

import android.text.TextUtils;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.tencent.mmkv.MMKV;

import storage.MmkvInitializer;

import kotlin.Unit;

public final class NotificationPermissionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {

    public final ReaderHomeActivity activity;
    public final boolean isFirstRun;
    public final boolean autoOpen;

    public NotificationPermissionAction(ReaderHomeActivity activity, boolean isFirstRun, boolean autoOpen) {
        super(4);
        this.activity = activity;
        this.isFirstRun = isFirstRun;
        this.autoOpen = autoOpen;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The arguments are unboxed from Object, so a null or non-Boolean value throws.
        boolean alreadyRequested = (Boolean) p1;
        boolean grantedAfter = (Boolean) p3;
        boolean denied = (Boolean) p4;

        Analytics.INSTANCE.getClass();
        Analytics.logNotificationPermission(alreadyRequested, grantedAfter);
        if (!TextUtils.isEmpty("OPEN_NOTIFICATION_TAG")) {
            // Any failure in store setup or in writing the flag is swallowed, so the permission
            // flow carries on.
            try {
                // Double-checked lazy setup of the shared store. The second check under the lock
                // keeps two threads from both initializing it.
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.i();
                        }
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    mmkv.o("OPEN_NOTIFICATION_TAG", true);
                }
            } catch (Throwable ignored) {
            }
        }

        // The action is built on every path but invoked only when this is not the first run.
        NotificationPromptAction action = new NotificationPromptAction(alreadyRequested, grantedAfter, denied, activity, autoOpen);

        if (isFirstRun) {
            if (!alreadyRequested) {
                int count;
                if (!TextUtils.isEmpty("SYSTEM_NOTIFICATION_COUNT")) {
                    try {
                        if (MmkvHolder.mmkv == null) {
                            synchronized (MmkvInitializer.class) {
                                if (MmkvHolder.mmkv == null) {
                                    MmkvInitializer.initialize();
                                    MmkvHolder.mmkv = MMKV.i();
                                }
                            }
                        }
                        MMKV mmkv = MmkvHolder.mmkv;
                        if (mmkv != null) {
                            // count falls back to 0 when the store is null or throws. A broken
                            // store therefore still leads to the system request.
                            count = mmkv.e(0, "SYSTEM_NOTIFICATION_COUNT");
                        } else {
                            count = 0;
                        }
                    } catch (Throwable ignored) {
                        count = 0;
                    }
                } else {
                    count = 0;
                }
                int num = 0;
                // A count of 0 or 1 raises the counter by one and shows the system request. A
                // count of 2 or more shows the guide instead.
                if (count <= 1) num = 1;
                if (num != 0) {
                    // The counter is raised before the request is made, so it still grows even if
                    // the request never returns a result.
                    MmkvHolder.putInt(MmkvHolder.getInt("SYSTEM_NOTIFICATION_COUNT", 0) + 1, "SYSTEM_NOTIFICATION_COUNT");
                    activity.notificationPermissionRequest.request();
                } else {
                    Analytics.INSTANCE.getClass();
                    activity.showPermissionGuide("Notification", autoOpen);
                }
            } else {
                Analytics.INSTANCE.getClass();
                activity.showPermissionGuide("Notification", autoOpen);
            }
        } else {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
