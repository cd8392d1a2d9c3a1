/*
 * Transition listener whose only action is on pause. There it attaches a new
 * ReaderTransitionListener for the captured activity to the captured AutoTransition.
 */
package app.pdf.viewer;

import android.transition.AutoTransition;
import android.transition.Transition;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Adds a follow-up listener to the transition when it is paused.
 */
public final class TransitionPauseListener implements Transition.TransitionListener {
    public final AutoTransition transition;
    public final PDFReaderActivity activity;

    public TransitionPauseListener(AutoTransition transition, PDFReaderActivity activity) {
        this.transition = transition;
        this.activity = activity;
    }

    @Override
    public final void onTransitionCancel(@NotNull Transition transition) {
    }

    @Override
    public final void onTransitionEnd(@NotNull Transition transition) {
    }

    @Override
    public final void onTransitionPause(@NotNull Transition transition) {
        // The listener goes on the stored transition, not the one passed in, and none is removed,
        // so each pause adds another one.
        ReaderTransitionListener listener = new ReaderTransitionListener(this.activity);
        this.transition.addListener(listener);
    }

    @Override
    public final void onTransitionResume(@NotNull Transition transition) {
    }

    @Override
    public final void onTransitionStart(@NotNull Transition transition) {
    }
}
