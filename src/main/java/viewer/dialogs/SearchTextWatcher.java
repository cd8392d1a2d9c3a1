/*
 * Keeps the input dialog in step with typing. After each edit, the cancel button is enabled only
 * while the field holds text, and any error the dialog shows is cleared.
 */
package viewer.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.EditFormBinding;

public final class SearchTextWatcher implements TextWatcher {
    public final EditFormBinding binding;
    public final InputDialog fragment;

    public SearchTextWatcher(EditFormBinding editFormBinding, InputDialog dialog) {
        this.binding = editFormBinding;
        this.fragment = dialog;
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        // The length counts untrimmed characters, so spaces alone enable the button. A null
        // editable counts as 0.
        binding.cancelButton.setEnabled((editable != null ? editable.length() : 0) > 0);
        fragment.showError(null);
    }
}
