/*
 * Dialog listener that finishes the host's activity in both cases: after dismissing the dialog on
 * a button click, and when the dialog is dismissed.
 */
package app.pdf.viewer;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Finishes the activity on dialog button click or dismiss.
 */
public final class DialogDismissListener implements ui.base.DialogDismissListener {
    public final DocsReaderCallbacks host;

    public DialogDismissListener(DocsReaderCallbacks host) {
        this.host = host;
    }

    @Override
    public final void onButtonClick(@NotNull DialogFragment dialog, int buttonId) {
        dialog.dismiss();
        this.host.activity.finish();
    }

    @Override
    public final void onDismiss(@NotNull DialogFragment dialog) {
        this.host.activity.finish();
    }
}
