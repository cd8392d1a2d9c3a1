/*
 * Keeps the confirm button enabled only while the edited text is non-empty, re-checking after
 * every change. The before-change and on-change callbacks do nothing.
 */
package app.reader.annot;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

    public final PdfSignFragment owner;

    public TextChangeWatcher(PdfSignFragment pdfSignFragment) {
        this.owner = pdfSignFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean hasText = false;
        // Null or empty text leaves hasText false, which disables the button.
        if (editable != null && editable.length() > 0) {
            hasText = true;
        }
        this.owner.getBinding().confirmButton.setEnabled(hasText);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
