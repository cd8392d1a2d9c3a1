package app.reader.annot;

import android.view.View;

/**
 * A long-click listener that always returns false, so the long press is never consumed.
 */
public final class SignLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
