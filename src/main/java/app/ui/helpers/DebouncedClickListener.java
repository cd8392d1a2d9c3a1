/*
 * Debounces clicks on the stored view. A click runs the action only when the threshold kept in one
 * view tag has elapsed since the last accepted click, whose time is kept in another view tag.
 */
package app.ui.helpers;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {

    public final View view;
    public final Function1 clickAction;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        Object lastClickObj = view.getTag(2147418114);
        long lastClick = (lastClickObj instanceof Long) ? (Long) lastClickObj : 0L;
        long delta = now - lastClick;

        Object thresholdObj = view.getTag(2147418113);
        long threshold = (thresholdObj instanceof Long) ? (Long) thresholdObj : 0L;

        // Example: threshold 500 and last accepted click 300 ms ago gives delta 300 < 500, so the
        // click is dropped and the stored time is left unchanged.
        boolean shouldProcess = delta >= threshold;
        if (shouldProcess) {
            view.setTag(2147418114, Long.valueOf(now));
        }
        if (shouldProcess) {
            clickAction.invoke(view);
        }
    }

    public DebouncedClickListener(View view, Function1 clickAction) {
        this.view = view;
        this.clickAction = clickAction;
    }
}
