/*
 * Holds just two views, the root and the single button, and has no inflate method. The caller
 * builds it from views it already has.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The reset-default guide (R.layout.au): its root and its button; LaunchDefaultResetActivity checks the other views. */
public final class LaunchDefaultResetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    public LaunchDefaultResetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * Returns the LinearLayout as a plain View; callers that need the layout type use rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
