/*
 * Refreshes the reader toolbar from the view model each time it is invoked. It reads the current
 * favourite and reader-mode flow values and the night setting and passes all three to the toolbar;
 * the argument itself is ignored.
 */
package app.pdf.viewer;

import app.databinding.ReaderBinding;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReaderStateCallback extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    public ReaderStateCallback(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        ReaderBinding binding = activity.getBinding();
        Boolean favorite = activity.getViewModel().isFavoriteFlow.getValue();
        // A null flow value counts as false here and for reader mode below.
        boolean isFavorite = favorite == null ? Boolean.FALSE : favorite;
        Boolean readerMode = activity.getViewModel().isReaderModeFlow.getValue();
        boolean isReaderMode = readerMode == null ? Boolean.FALSE : readerMode;
        binding.toolbar.updateState(isFavorite, isReaderMode, activity.getViewModel().isNight());
        return Unit.INSTANCE;
    }
}
