/*
 * Handles a storage permission result given as four Booleans. A first result is reported only
 * once, guarded by the "key_report_goto_set" flag. A grant tells the activity to proceed. A denial
 * either opens the in-app permission dialog or requests the permission again. A result that is
 * neither granted nor denied does nothing.
 */
package app.scan.flow;

import android.os.Build;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import kotlin.Unit;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import viewer.dialogs.PermissionDialog;

public final class StoragePermissionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {

    public final ReaderHomeActivity activity;

    public StoragePermissionAction(ReaderHomeActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        boolean granted = (Boolean) p1;
        boolean shouldShowRationale = (Boolean) p2;
        boolean firstResult = (Boolean) p3;
        boolean denied = (Boolean) p4;

        if (firstResult) {
            Analytics.INSTANCE.getClass();
            if (!MmkvHolder.getBoolean("key_report_goto_set", false)) {
                // The flag is set before the event is logged, so the report happens once even if
                // logging fails.
                MmkvHolder.putBoolean("key_report_goto_set", true);
                Analytics.logEvent("files_permissions_allowed_after_first", granted ? "True" : "False");
            }
        }

        if (granted) {
            activity.onStoragePermissionGranted(true);
        } else if (denied) {
            // For example, API 28 with no rationale opens the dialog, while API 30 always requests
            // again.
            if (Build.VERSION.SDK_INT <= 29 && !shouldShowRationale) {
                new PermissionDialog(activity).showIfNotShowing(activity.getSupportFragmentManager());
            } else {
                activity.storagePermissionRequest.request();
            }
        }
        return Unit.INSTANCE;
    }
}
