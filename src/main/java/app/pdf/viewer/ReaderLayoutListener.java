/*
 * Global layout listener that shows the highlight tip once. On the first layout pass where the
 * bottom panel is visible, it sets highlightTipShown and posts HighlightTipRunnable on the panel
 * with a 500 ms delay.
 */
package app.pdf.viewer;

import android.view.View;
import android.view.ViewTreeObserver;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import app.databinding.ReaderBinding;
import app.pdf.viewer2.ReaderViewModel;

public final class ReaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PdfReaderBaseActivity host;

    @Override
    public final void onGlobalLayout() {
        boolean isVisible = ((ReaderBinding) host.getBinding()).bottomPanel.getVisibility() == View.VISIBLE;
        if (isVisible && !((ReaderViewModel) host.getViewModel()).highlightTipShown) {
            ((ReaderViewModel) host.getViewModel()).highlightTipShown = true;
            ((ReaderBinding) host.getBinding()).bottomPanel.postDelayed(new HighlightTipRunnable(host), 500);
        }
    }

    public ReaderLayoutListener(PDFReaderActivity host) {
        this.host = host;
    }
}
