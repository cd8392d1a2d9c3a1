/*
 * Holds a target and a kind chosen at construction. onClick switches on the kind, and only kind 0
 * acts, treating the target as an Activity to finish.
 */
package handlers;

import android.app.Activity;
import android.view.View;

/**
 * The click handlers R8 merged into one class; kind picks the branch. Here only the branch a caller
 * in the build uses: 0, the reset-default guide's button, closes the guide, leaving the user on the
 * other app's page in Settings. (MoreMenuPopup's kind 5, imported as defaults.SetDefaultClickListener,
 * belongs to TradPlus's ad menu, out of the build.)
 */
public final class SetDefaultClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SetDefaultClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the click. With kind 0, a target that isn't an Activity throws
        // ClassCastException.
        if (kind == 0) {
            ((Activity) target).finish();
        }
    }
}
