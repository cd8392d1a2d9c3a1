/*
 * Wraps a native-ad card whose root is a RelativeLayout, keeping its action MaterialButton and
 * title text view. The constructor also takes the openmediation AdIconView, MediaView and two
 * TextViews, so code that needs those must look them up on the root again.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;

public final class AdCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    // Only some of the passed views are kept as fields
    public AdCardBinding(@NonNull RelativeLayout rootLayout, @NonNull AdIconView adIconView,
            @NonNull MaterialButton actionButton, @NonNull TextView secondaryText,
            @NonNull TextView primaryText, @NonNull MediaView mediaView,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The RelativeLayout passed in is what ViewBinding users receive, so it has to be the
        // card's top view.
        return rootLayout;
    }

}
