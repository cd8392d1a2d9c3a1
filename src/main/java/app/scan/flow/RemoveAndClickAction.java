/*
 * Detaches a highlight view from its container, then simulates a tap on a button, always returning
 * Unit.
 */
package app.scan.flow;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.reader.annot.HighlightView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveAndClickAction extends Lambda implements Function0 {
    public final ViewGroup container;
    public final HighlightView view;
    public final AppCompatImageView button;

    public RemoveAndClickAction(ViewGroup viewGroup, HighlightView highlightView, AppCompatImageView appCompatImageView) {
        super(0);
        container = viewGroup;
        view = highlightView;
        button = appCompatImageView;
    }

    @Override
    public final Object invoke() {
        // Removal comes first, so the button's click listeners run with the highlight view already
        // gone from the container.
        container.removeView(view);
        button.performClick();

        return Unit.INSTANCE;
    }
}
