/*
 * Shows or hides the reader's bottom menu through its own show and hide methods, following a
 * boolean argument; a null argument throws on unboxing.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleViewCallback extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    public ToggleViewCallback(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        boolean aBoolean = (Boolean) o;
        if (aBoolean) {
            activity.getBinding().bottomMenu.show();
        } else {
            activity.getBinding().bottomMenu.hide();
        }
        return Unit.INSTANCE;
    }
}
