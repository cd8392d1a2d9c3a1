/*
 * Applies a visibility change to the progress indicator of one of two reader screens, chosen by
 * mode. It is a Runnable so callers can post it to the main thread, as
 * DocsReaderCallbacks.showProgress does with mode 0.
 */
package app.pdf.viewer;

import android.view.View;

import app.databinding.ReaderBinding;
import app.databinding.ViewerPageBinding;
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;

/**
 * Sets the visibility of a progress view. mode 0 requires a DocsReaderActivity target; any other
 * mode requires a PdfReaderBaseActivity.
 */
public final class VisibilityRunnable implements Runnable {

    public final int mode;
    public final boolean visible;
    public final BannerActivityBase target;

    public VisibilityRunnable(BannerActivityBase target, boolean visible, int mode) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // A target of the wrong type throws ClassCastException when the runnable executes,
                // not when it is created.
                DocsReaderActivity docsReaderActivity = (DocsReaderActivity) target;
                ViewerPageBinding docsReaderActivityBinding = docsReaderActivity.getBinding();
                docsReaderActivityBinding.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            default:
                PdfReaderBaseActivity pdfReaderBaseFragment = (PdfReaderBaseActivity) target;
                ReaderBinding pdfReaderBaseFragmentBinding = (ReaderBinding) pdfReaderBaseFragment.getBinding();
                // GONE is used rather than INVISIBLE, so the hidden view takes no layout space.
                pdfReaderBaseFragmentBinding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
