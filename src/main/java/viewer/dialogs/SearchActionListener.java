/*
 * Handles the keyboard's done action in the input dialog. It trims the field's text and marks the
 * field empty if nothing is left. Otherwise it passes the text, with the stored view's id, to the
 * dialog's listener if one is set.
 */
package viewer.dialogs;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.databinding.EditFormBinding;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final EditFormBinding binding;
    public final InputDialog fragment;
    public final View view;

    public SearchActionListener(EditFormBinding editFormBinding, InputDialog dialog, View view) {
        this.binding = editFormBinding;
        this.fragment = dialog;
        this.view = view;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            EditFormBinding editFormBinding = binding;
            InputDialog dialog = fragment;
            Editable text = editFormBinding.inputField.getText();
            String str = String.valueOf(text != null ? kotlin.text.StringsKt.trim(text) : null);
            // Returns true only in the empty case, which consumes the action. After a valid input
            // it returns false, so the default handling of the action still runs.
            boolean handled = false;
            // For example, "  " trims to "" and is marked empty, while " abc " reaches the
            // listener as "abc".
            if (str.length() == 0) {
                InputDialog.markEmpty(editFormBinding.inputField);
                handled = true;
            } else {
                InputDialog.Listener listener = dialog.inputListener;
                if (listener != null) {
                    listener.onInput(dialog, view.getId(), str);
                }
            }
            return handled;
        }
        return false;
    }
}
