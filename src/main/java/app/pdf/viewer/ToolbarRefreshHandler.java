/*
 * One-argument function that, for any non-null Boolean, asks the view model for its current mode
 * handler and applies it to the PDF view and the edit toolbar. Null is ignored.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.pdf.viewer2.ReaderViewModel;

import lambdas.LambdaBase;

/**
 * Re-applies the current mode to the PDF view when the observed flag changes.
 */
public final class ToolbarRefreshHandler extends LambdaBase implements Function1 {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> viewer;

    public ToolbarRefreshHandler(PdfReaderBaseActivity<ReaderViewModel, Object> viewer) {
        super(1);
        this.viewer = viewer;
    }

    @Override
    public final Object invoke(Object value) {
        if ((Boolean)value != null) {
            PdfReaderBaseActivity<ReaderViewModel, Object> viewer = this.viewer;
            viewer.getViewModel().getModeHandler().apply(viewer.getPdfView(), viewer.getBinding().editToolbar);
        }

        return Unit.INSTANCE;
    }
}
