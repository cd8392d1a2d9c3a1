/*
 * Handles the file-name input dialog of the export screen. A confirmed, non-blank name triggers
 * ReaderExportFragment.exportFile with the allowed type list, and the dialog closes unless that
 * export reports failure.
 */
package app.pdf.viewer;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.ReaderExportFragment;
import viewer.dialogs.InputDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class FileNameDialogListener implements InputDialog.Listener {
    public final ReaderExportFragment fragment;
    public final List<Integer> allowedTypes;

    public FileNameDialogListener(ReaderExportFragment fragment, ArrayList<Integer> allowedTypes) {
        this.fragment = fragment;
        this.allowedTypes = allowedTypes;
    }

    @Override
    public void onButtonClick(@NotNull DialogFragment dialog, int which) {

    }

    @Override
    public void onInput(@NotNull InputDialog dialog, int button, String text) {
        if (button == R.id.ez) {
            // Surrounding whitespace is trimmed, so a name made only of spaces counts as empty and
            // simply closes the dialog.
            String input = StringsKt.trim(text).toString();
            boolean isEmpty = input == null || input.length() == 0;
            if (!isEmpty) {
                Context context = fragment.getContext();
                // When the export fails, the dialog stays open with an error so another name can
                // be entered; a null context skips the export and closes the dialog.
                if (context != null && !ReaderExportFragment.exportFile(fragment, context, input, allowedTypes)) {
                    dialog.showError(fragment.getString(R.string.gj));
                    return;
                }
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onDismiss(@NotNull DialogFragment dialog) {

    }
}
