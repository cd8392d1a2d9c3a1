package app.ui.helpers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import common.ActivityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the callback when the dialog is clicked or dismissed; without a callback the
 * owning activity is finished.
 */
public final class DialogDismissListener implements ui.base.DialogDismissListener {

    /**
     * Set by a positive click so the dismiss that follows does not run the callback or finish a
     * second time.
     */
    public boolean dismissed;

    public final Function0<Unit> onDismissCallback;

    public final AppCompatActivity activity;

    public DialogDismissListener(AppCompatActivity activity, Function0 onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(@NotNull DialogFragment dialog, int which) {
        // Set before dismiss() so onDismiss, whenever it arrives, sees the click as handled.
        this.dismissed = true;
        dialog.dismiss();
        // A repeated click (the click guard) runs neither the callback nor finish. dismissed is
        // already true, so the dismiss path does nothing either.
        if (ActivityUtils.isFastClick()) {
            return;
        }
        Function0<Unit> callback = this.onDismissCallback;
        Unit unit;
        if (callback != null) {
            callback.invoke();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when there is no callback, and then the activity is finished.
        if (unit == null) {
            this.activity.finish();
        }
    }

    @Override
    public final void onDismiss(@NotNull DialogFragment dialog) {
        if (!this.dismissed) {
            Function0<Unit> callback = this.onDismissCallback;
            Unit unit;
            if (callback != null) {
                callback.invoke();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                this.activity.finish();
            }
        }
    }
}
