/*
 * Listens for a home screen dialog closing. A ConfirmDialogFragment closed without its confirmed
 * flag set logs a "set_default_open" cancel event. Every dismissal, of any dialog type and
 * confirmed or not, resumes the home flow through continueHomeFlow(true). Button clicks do nothing
 * here.
 */
package app.scan.flow;

import androidx.fragment.app.DialogFragment;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import org.jetbrains.annotations.NotNull;

import app.billing.Analytics;
import ui.base.DialogDismissListener;
import viewer.dialogs.ConfirmDialogFragment;

public final class DialogDismissHandler implements DialogDismissListener {

    public final ReaderHomeActivity activity;

    public DialogDismissHandler(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(@NotNull DialogFragment dialog, int which) {
    }

    @Override
    public final void onDismiss(@NotNull DialogFragment dialog) {
        if (dialog instanceof ConfirmDialogFragment && !((ConfirmDialogFragment) dialog).confirmed) {
            Analytics.INSTANCE.getClass();
            Analytics.logEvent("set_default_open", "cancel");
        }
        activity.continueHomeFlow(true);
    }
}
