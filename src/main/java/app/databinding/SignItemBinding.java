/*
 * Holds the tip's three views for code that places it. No inflate is offered, so whoever inflates
 * the layout looks the views up and passes them in. getRoot hands back the ConstraintLayout that
 * is added to the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The email tip (layout hz) that HighlightView lays over the reader: its pointer image and its text box. */
public final class SignItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Stores the views as given, with no lookup or check.
     */
    public SignItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
