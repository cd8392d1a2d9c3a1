package app.ui.helpers;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes the stored view to the action.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final Function1 action;
    public final View view;

    public ViewClickListener(View view, Function1 action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Passes the stored view, not the clicked v; the two differ when this listener is set on
        // another view.
        action.invoke(view);
    }
}
