/*
 * Inflates the sign-in layout and keeps its root and three buttons in fields for the sign-in
 * screen to wire up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

/** The sign-in screen: close, and the Google and Facebook sign-in buttons. */
public final class LoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button googleButton;
    @NonNull
    public final Button facebookButton;

    public LoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull Button googleButton, @NonNull Button facebookButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.googleButton = googleButton;
        this.facebookButton = facebookButton;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must show the root. The
        // layout's root must be a LinearLayout.
        View root = inflater.inflate(R.layout.login, null, false);
        // googleButton and facebookButton are both Buttons, so mixing up their ids here would
        // compile and send each tap to the other provider. The argument order must match the
        // constructor's.
        return new LoginBinding((LinearLayout) root, root.findViewById(R.id.close_button),
                root.findViewById(R.id.google_button), root.findViewById(R.id.facebook_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
