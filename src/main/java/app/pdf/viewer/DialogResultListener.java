/*
 * Input dialog listener for the reader's text prompt; the input is checked with the page
 * navigator's authenticate before the document is reopened. onInput records the pressed button in
 * pendingDismiss before acting. onDismiss uses that value to tell a dismiss caused by a button
 * from any other dismiss, and any other dismiss finishes the activity. Failures fall back to a
 * message dialog whose listener is built from the activity.
 */
package app.pdf.viewer;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.pdf.viewer2.ReaderViewModel;

import kotlin.Unit;

import app.ui.helpers.DialogDismissListener;

import org.jetbrains.annotations.NotNull;

import pdfview.PageNavigator;

import viewer.dialogs.InputDialog;
import viewer.dialogs.MessageDialog;

/**
 * Handles the buttons of the reader's input dialog.
 */
public final class DialogResultListener implements InputDialog.Listener {
    /**
     * Id of the last pressed button, or 0. A nonzero value makes the next onDismiss consume it
     * instead of finishing.
     */
    public int pendingDismiss;
    public final PDFReaderActivity activity;

    public DialogResultListener(PDFReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(@NotNull DialogFragment dialog) {
        // Zero means the dialog was dismissed without a handled button, so the reader is closed.
        // Otherwise only the flag is reset.
        if (this.pendingDismiss == 0) {
            PDFReaderActivity activity = this.activity;
            activity.inputDialog = null;
            activity.finish();
        } else {
            this.pendingDismiss = 0;
        }
    }

    @Override
    public final void onInput(@NotNull InputDialog dialog, int buttonId, String text) {
        this.pendingDismiss = buttonId;
        PDFReaderActivity activity = this.activity;
        // Only the R.id.ez button with non-empty text runs the check. The same button with empty
        // text only records the button id.
        if (buttonId == R.id.ez && text.length() != 0) {
            PageNavigator navigator = activity.pageNavigator;
            Unit result;
            if (navigator != null) {
                // On success the entered text is stored in the view model before the dialog is
                // dismissed and the document is reopened.
                if (navigator.authenticate(text)) {
                    ((ReaderViewModel)activity.getViewModel()).enteredText = text;
                    BottomSheetDialogFragment shownDialog = activity.inputDialog;
                    if (shownDialog != null) {
                        shownDialog.dismissAllowingStateLoss();
                    }

                    PDFReaderActivity.reopenDocument(activity);
                    result = Unit.INSTANCE;
                } else {
                    InputDialog inputDialog = activity.inputDialog;
                    if (inputDialog == null) {
                        result = null;
                    } else {
                        Context context = inputDialog.getContext();
                        // The error string is looked up only when the dialog still has a context;
                        // otherwise null is passed.
                        inputDialog.showError(context != null ? context.getString(R.string.ig) : null);
                        // The dialog stays open, so a later dismiss must count as one without a button.
                        this.pendingDismiss = 0;
                        result = Unit.INSTANCE;
                    }
                }
            } else {
                result = null;
            }

            // A null result means no navigator or no input dialog. A message dialog with
            // DialogDismissListener is shown instead.
            if (result == null) {
                // Covers both null cases: there is no navigator, or the check failed and there is
                // no input dialog to show the error in.
                new MessageDialog(activity.getString(R.string.gl), activity.getString(R.string.ge), new DialogDismissListener(activity, null))
                        .showIfNotShowing(activity.getSupportFragmentManager());
            }
        } else if (buttonId == R.id.ey) {
            // pendingDismiss already holds this button's id, so a following onDismiss resets it
            // instead of finishing a second time.
            dialog.dismiss();
            activity.inputDialog = null;
            activity.finish();
        }
    }

    @Override
    public final void onButtonClick(@NotNull DialogFragment dialog, int buttonId) {
    }
}
