/*
 * Click callback that flips the reader mode. It reads readMode from the view model and passes the
 * opposite value to setReadMode, so each click switches between the two states.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.jvm.internal.Lambda;
import app.pdf.viewer2.ReaderViewModel;

public final class ToggleClickHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke(Object p1) {
        ((ReaderViewModel) activity.getViewModel()).setReadMode(!((ReaderViewModel) activity.getViewModel()).readMode);
        return Unit.INSTANCE;
    }

    public ToggleClickHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
