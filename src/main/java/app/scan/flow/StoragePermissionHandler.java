/*
 * Handles the outcome of a storage permission check, given flags for whether access is granted,
 * whether the result came from the system page, and whether the app may still ask. A grant goes
 * straight to onStoragePermissionResult. A denial is reported only when the persistent counter
 * key_request_storage_perm shows an earlier request; otherwise, if asking is allowed, it becomes
 * the first request, through a dialog on API 30 and above or the permission launcher below that.
 * Results from the system page also log analytics steps and, when the stored count is exactly 1,
 * whether that visit ended in a grant.
 */
package app.scan.flow;

import android.os.Build;
import android.text.TextUtils;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import storage.MmkvInitializer;
import viewer.dialogs.StoragePermissionDialog;

public final class StoragePermissionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final ReaderHomeActivity activity;

    public StoragePermissionHandler(ReaderHomeActivity readerHomeActivity) {
        super(4);
        this.activity = readerHomeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ReaderHomeActivity readerHomeActivity = this.activity;
        boolean granted = ((Boolean) obj).booleanValue();
        ((Boolean) obj2).booleanValue();
        boolean fromSystemPage = ((Boolean) obj3).booleanValue();
        boolean canAsk = ((Boolean) obj4).booleanValue();
        int stable = ReaderHomeActivity.$stable;
        if (fromSystemPage) {
            Analytics.logPermissionStep(5);
        }
        // Only on API 29 and below is the grant recorded from a system page result.
        if (Build.VERSION.SDK_INT <= 29 && fromSystemPage) {
            Analytics.setPermissionGranted(Boolean.valueOf(granted));
        }
        if (!granted) {
            int requestCount = MmkvHolder.getInt("key_request_storage_perm", 0);
            // When nothing more can be done (back from the system page, or asking not allowed), a
            // denial is reported only if a request was made before; on a first denial of this kind
            // nothing is reported.
            if (fromSystemPage || !canAsk) {
                if (requestCount > 0) {
                    readerHomeActivity.onStoragePermissionResult(granted, false);
                }
            } else if (requestCount > 0) {
                readerHomeActivity.onStoragePermissionResult(granted, false);
            } else {
                // First request: remember it, then ask for the permission
                MmkvHolder.putInt(requestCount + 1, "key_request_storage_perm");
                Analytics.logPermissionStep(3);
                if (Build.VERSION.SDK_INT <= 29) {
                    Analytics.logPermissionStep(4);
                }
                // API 30 and above shows StoragePermissionDialog; older versions request the
                // runtime permission through the launcher.
                if (Build.VERSION.SDK_INT >= 30) {
                    new StoragePermissionDialog().showIfNotShowing(readerHomeActivity.getSupportFragmentManager());
                } else {
                    readerHomeActivity.storagePermissionLauncher.request();
                }
            }
        } else {
            readerHomeActivity.onStoragePermissionResult(granted, false);
        }
        // The count is read from storage; an error or missing store leaves it at 0 and skips the
        // event, so it is logged only while exactly one request has been recorded.
        if (fromSystemPage) {
            int savedCount = 0;
            String key = "key_request_storage_perm";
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
                    MMKV mmkv2 = MmkvHolder.mmkv;
                    if (mmkv2 != null) {
                        savedCount = mmkv2.e(0, key);
                    }
                }
            } catch (Throwable th2) {
            }
            if (savedCount == 1) {
                Analytics.logEvent("files_permissions_system_page_allow", granted ? "True" : "False");
            }
        }
        return Unit.INSTANCE;
    }
}
