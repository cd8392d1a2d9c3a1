/*
 * Takes an integer scroll offset and treats null as 0. A negative value calls activate on the host
 * and, if a restore is pending, scrolls back by the saved scrollOffset once. Zero or a positive
 * value is stored as scrollOffset, and then autoScrollIfLast runs.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import app.pdf.viewer2.ReaderViewModel;

public final class ScrollHandler extends Lambda implements Function1 {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> host;

    @Override
    public final Object invoke(Object p1) {
        Integer value = (Integer) p1;
        float offset;
        if (value != null) {
            offset = value.intValue();
        } else {
            offset = 0.0F;
        }
        if (offset < 0.0F) {
            host.activate();
            if (host.getViewModel().restoreScroll) {
                host.getViewModel().restoreScroll = false;
                // Scrolls by minus the stored offset; for example, a stored 120 gives scrollBy(0,
                // -120).
                host.getPdfView().scrollBy(0, -host.getViewModel().scrollOffset);
            }
        } else {
            host.getViewModel().scrollOffset = (int) offset;
            PdfReaderBaseActivity.autoScrollIfLast(host);
        }
        return Unit.INSTANCE;
    }

    public ScrollHandler(PdfReaderBaseActivity<ReaderViewModel, Object> host) {
        super(1);
        this.host = host;
    }
}
