/*
 * Holds direct references to the views of a row layout: a LinearLayout root, two MaterialButtons,
 * a status text view and a nested CardBinding for an included panel. There is no inflate or bind
 * method here, so whoever builds it must find each view and pass it to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootRow;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * A nested binding rather than a plain view, so the panel's own children are reached through
     * it.
     */
    @NonNull
    public final CardBinding panelView;

    @NonNull
    public final AppCompatTextView statusText;

    public ActionRowBinding(@NonNull LinearLayout rootRow,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull CardBinding panelView, @NonNull AppCompatTextView statusText) {
        this.rootRow = rootRow;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.panelView = panelView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootRow;
    }

}
