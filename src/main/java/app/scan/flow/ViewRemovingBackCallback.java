/*
 * Back-press handler that first closes a HighlightView by detaching it from its container. Once
 * the view has no parent, it disables itself and re-dispatches the press, so the next enabled
 * callback or the default handling receives it.
 */
package app.scan.flow;

import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import app.reader.annot.HighlightView;

public final class ViewRemovingBackCallback extends OnBackPressedCallback {
    public final HighlightView view;
    public final ViewGroup container;
    public final OnBackPressedDispatcher dispatcher;
    public ViewRemovingBackCallback(HighlightView view, ViewGroup container, OnBackPressedDispatcher dispatcher) {
        // Created enabled, so it intercepts back presses as soon as it is registered.
        super(true);
        this.view = view;
        this.container = container;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleOnBackPressed() {
        HighlightView view1 = view;
        // Once disabled, it stays disabled; a view shown again is closed by this callback only
        // after setEnabled(true).
        if (view1.getParent() != null) {
            container.removeView(view1);
        } else {
            // Nothing left to close here: pass the back press on to the next callback
            setEnabled(false);
            dispatcher.onBackPressed();
        }
    }
}
