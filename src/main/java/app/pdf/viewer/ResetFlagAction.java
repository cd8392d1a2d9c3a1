/*
 * No-argument function that sets the reader view model's busy flag to false and returns Unit. It
 * captures the activity and reads its view model at call time.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.pdf.viewer2.ReaderViewModel;

import kotlin.jvm.internal.Lambda;

/**
 * Clears the view model's busy flag.
 */
public final class ResetFlagAction extends Lambda implements Function0 {
    public final PDFReaderActivity activity;

    public ResetFlagAction(PDFReaderActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ((ReaderViewModel)this.activity.getViewModel()).busy = false;
        return Unit.INSTANCE;
    }
}
