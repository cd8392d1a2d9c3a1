/*
 * Binds a small row layout: a ConstraintLayout root holding a divider View and a LinearLayout for
 * the row's content. All three references come in through the constructor, and getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividerRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout contentRow;

    public DividerRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
            @NonNull LinearLayout contentRow) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.contentRow = contentRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
