/*
 * Runs when the default-app dialog is dismissed. It tests whether the package from
 * AppState.getDefaultPackage contains "android" and hands that boolean to the lazily created
 * shared MMKV instance. It then logs the result and clears the pending default-app request. Button
 * clicks do nothing, so only dismissal produces a result.
 */
package app.scan.flow;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.billing.Analytics;
import app.billing.AppState;
import app.billing.MmkvHolder;
import storage.MmkvInitializer;
import ui.base.DialogDismissListener;

public final class DefaultAppCheckCallback implements DialogDismissListener {
    public final ReaderHomeActivity activity;

    @Override
    public final void onDismiss(@NotNull DialogFragment dialog) {
        // The substring test is case-sensitive because ignoreCase is false; any package name
        // containing "android" gives true, and any other gives false.
        boolean isSystemDefault = kotlin.text.StringsKt.contains(AppState.getDefaultPackage(this.activity), "android", false);
        String key = "s85oJKnP";
        try {
            if (!TextUtils.isEmpty(key)) {
                // Double-checked creation: the unlocked null check skips the lock once
                // MmkvHolder.mmkv is set, and the second check under the MmkvInitializer lock
                // stops two threads from both initializing it.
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
                if (mmkv != null) {
                    mmkv.o(key, isSystemDefault);
                }
            }
        } catch (Throwable th) {
        }
        // Storage errors are swallowed above, so the event is still logged and the request still
        // cleared.
        Analytics.logEvent("clear_default_open_result", isSystemDefault ? "true" : "false");
        PendingRequests.defaultAppRequest = null;
    }

    @Override
    public final void onButtonClick(@NotNull DialogFragment dialog, int which) {
    }

    public DefaultAppCheckCallback(ReaderHomeActivity readerHomeActivity) {
        this.activity = readerHomeActivity;
    }
}
