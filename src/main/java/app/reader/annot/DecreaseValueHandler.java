/*
 * Lowers the owner's opacity slider by one, clamps the result to the slider's range, then pushes
 * it to the slider and to the fragment's updateValue.
 */
package app.reader.annot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import app.databinding.SignPanelBinding;

public final class DecreaseValueHandler extends Lambda implements Function1 {

    public final PdfSignFragment owner;

    public DecreaseValueHandler(PdfSignFragment pdfSignFragment) {
        super(1);
        this.owner = pdfSignFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        float value = (this.owner.getBinding().opacitySlider.getValue() - (float) 1);
        SignPanelBinding binding = this.owner.binding;
        // The two checks clamp the value: min becomes max(value, valueFrom), and valueTo is
        // replaced by that only while value is below it. Example with range 0..100: value 0
        // becomes -1, is raised to 0, and 0 is kept.
        float min = binding.opacitySlider.getValueFrom();
        if (value > min) {
            min = value;
        }

        float max = binding.opacitySlider.getValueTo();
        if (value < max) {
            max = min;
        }

        binding.opacitySlider.setValue(max);
        this.owner.updateValue(max);
        return Unit.INSTANCE;
    }
}
