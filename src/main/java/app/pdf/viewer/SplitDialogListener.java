/*
 * Drives the input dialog of the split screen. Confirmed text is checked through
 * PageNavigator.authenticate, and when it passes and a source URI exists, the split starts;
 * cancelling, or dismissing without a recorded button, finishes the activity. lastButton links
 * onInput to onDismiss, so the order matters: onInput records the button, and onDismiss reads it
 * and resets it.
 */
package app.pdf.viewer;

import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import app.ui.helpers.DialogDismissListener;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.PDFSplitActivity;
import common.ActivityUtils;
import kotlin.Unit;
import pdfview.PageNavigator;
import viewer.dialogs.InputDialog;
import viewer.dialogs.MessageDialog;

import org.jetbrains.annotations.NotNull;

public final class SplitDialogListener implements InputDialog.Listener {
    public final PDFSplitActivity activity;
    /**
     * 0 means no button was recorded, and onDismiss treats that as closing the dialog without a
     * choice and finishes the activity.
     */
    public int lastButton;

    public SplitDialogListener(PDFSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@NotNull DialogFragment dialog, int which) {

    }

    @Override
    public void onDismiss(@NotNull DialogFragment dialog) {
        if (lastButton == 0) {
            activity.pendingDialog = null;
            activity.finish();
        } else {
            lastButton = 0;
        }
    }

    @Override
    public void onInput(@NotNull InputDialog dialog, int button, String text) {
        // The button is recorded before the fast-click guard, so even an ignored tap stops the
        // next dismiss from finishing the activity.
        lastButton = button;
        if (ActivityUtils.isFastClick()) {
            return;
        }

        if (button == R.id.ez) {
            // Empty text is ignored and the dialog stays open.
            boolean isEmpty = text.length() == 0;
            if (!isEmpty) {
                PageNavigator navigator = activity.pageNavigator;
                if (navigator != null) {
                    if (navigator.authenticate(text)) {
                        Unit unit = null;
                        Uri uri = activity.sourceUri;
                        if (uri != null) {
                            activity.inputText = text;
                            PDFSplitActivity.startSplit(activity, uri, navigator);
                            unit = Unit.INSTANCE;
                        }
                        // unit stays null only when sourceUri is null, and then an error dialog
                        // appears instead of the split.
                        if (unit == null) {
                            MessageDialog dlg = new MessageDialog(activity.getString(R.string.gl), activity.getString(R.string.ge), new DialogDismissListener(activity, null));
                            dlg.showIfNotShowing(activity.getSupportFragmentManager());
                        }
                    } else {
                        PDFSplitActivity.showInputError(activity);
                        // The dialog stays open, so a later dismiss must count as one without a button.
                        lastButton = 0;
                    }
                }
            }
        } else if (button == R.id.ey) {
            // lastButton holds ey here, so onDismiss only resets it and the activity is finished
            // by this branch.
            dialog.dismiss();
            activity.pendingDialog = null;
            activity.finish();
        }
    }
}
