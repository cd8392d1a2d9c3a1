/*
 * Pushes two boolean states into pager toolbar views: the first argument enables the action button
 * and the second marks the second icon as selected.
 */
package app.pdf.viewer;

import app.databinding.PagerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonStateCallback extends Lambda implements Function2 {
    public final PagerBinding binding;

    public ButtonStateCallback(PagerBinding binding) {
        super(2);
        this.binding = binding;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Both arguments are unboxed directly, so a null argument throws rather than counting as
        // false.
        boolean isFavorite = (Boolean) o;
        boolean isReaderMode = (Boolean) o1;
        binding.actionButton.setEnabled(isFavorite);
        binding.secondIcon.setSelected(isReaderMode);
        return Unit.INSTANCE;
    }
}
