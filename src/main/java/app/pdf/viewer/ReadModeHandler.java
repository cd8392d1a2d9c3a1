/*
 * Observer callback that runs for any non-null Boolean; the value itself is not read. It changes
 * scroll only while the view model's annotation is Annot or Accept.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import state.AnnotationResult;
import kotlin.jvm.internal.Lambda;
import app.pdf.viewer2.ReaderViewModel;

public final class ReadModeHandler extends Lambda implements Function1 {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> host;

    @Override
    public final Object invoke(Object p1) {
        if ((Boolean) p1 != null) {
            boolean isAnnotationMode = host.getViewModel().annotation == AnnotationResult.Annot || host.getViewModel().annotation == AnnotationResult.Accept;
            if (isAnnotationMode) {
                // If a restore is pending and the page is not the last, the saved scrollOffset is
                // undone once and the flag is cleared. If no restore is pending and this is the
                // last page, autoScrollIfLast runs instead. Any other case does nothing.
                if (host.getViewModel().restoreScroll && !host.isLastPage()) {
                    host.getViewModel().restoreScroll = false;
                    host.getPdfView().scrollBy(0, -host.getViewModel().scrollOffset);
                } else if (!host.getViewModel().restoreScroll && host.isLastPage()) {
                    PdfReaderBaseActivity.autoScrollIfLast(host);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ReadModeHandler(PdfReaderBaseActivity<ReaderViewModel, Object> host) {
        super(1);
        this.host = host;
    }
}
