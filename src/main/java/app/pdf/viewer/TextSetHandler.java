/*
 * One-argument function that writes a string into the page indicator of the captured binding.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.ReaderBinding;

import kotlin.jvm.internal.Lambda;

/**
 * Shows the given text in the page indicator.
 */
public final class TextSetHandler extends Lambda implements Function1 {
    public final ReaderBinding binding;

    public TextSetHandler(ReaderBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String)value;
        // A null value leaves the current indicator text unchanged. A value that is not a String
        // fails the cast above.
        if (text != null) {
            this.binding.pageIndicator.setText(text);
            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
