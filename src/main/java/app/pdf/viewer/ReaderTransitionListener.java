/*
 * Turns the SVG animation flag on the reader view model back on when the window transition ends;
 * start, pause, resume and cancel do nothing, so a cancelled transition leaves the flag unchanged.
 */
package app.pdf.viewer;

import android.transition.Transition;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import org.jetbrains.annotations.NotNull;

public final class ReaderTransitionListener implements Transition.TransitionListener {
    public final PDFReaderActivity activity;

    public ReaderTransitionListener(PDFReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(@NotNull Transition transition) {

    }

    @Override
    public void onTransitionEnd(@NotNull Transition transition) {
        // ReaderAnimationListener clears this flag when its animation starts and sets it again
        // when the animation ends.
        activity.getViewModel().showSvgAnimate = true;
    }

    @Override
    public void onTransitionCancel(@NotNull Transition transition) {

    }

    @Override
    public void onTransitionPause(@NotNull Transition transition) {

    }

    @Override
    public void onTransitionResume(@NotNull Transition transition) {

    }
}
