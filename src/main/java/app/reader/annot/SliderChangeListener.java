/*
 * Forwards each slider value change straight to the owning fragment's updateValue, the same method
 * the plus and minus handlers call after clamping.
 */
package app.reader.annot;

import com.google.android.material.slider.Slider;

import app.widget.ValueChangeListener;

public final class SliderChangeListener implements ValueChangeListener {

    public final PdfSignFragment owner;

    public SliderChangeListener(PdfSignFragment pdfSignFragment) {
        this.owner = pdfSignFragment;
    }

    @Override
    public final void onValueChange(Object obj, float f) {
        Slider slider = (Slider) obj;
        this.owner.updateValue(f);
    }
}
