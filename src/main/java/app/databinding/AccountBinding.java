/*
 * Holds the account screen's views, looked up once from the account layout, so callers reach them
 * as fields instead of calling findViewById again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

/** The account screen: back, the user's name, sign out and delete account. */
public final class AccountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final Button logoffButton;

    public AccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView nameText, @NonNull Button logoutButton, @NonNull Button logoffButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nameText = nameText;
        this.logoutButton = logoutButton;
        this.logoffButton = logoffButton;
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // itself. The layout's root must be a LinearLayout, or the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.account, null, false);
        // Every id must exist in the layout: findViewById returns null otherwise, and the
        // constructor stores that null as it is.
        return new AccountBinding((LinearLayout) root, root.findViewById(R.id.back_button),
                root.findViewById(R.id.name_text), root.findViewById(R.id.logout_button),
                root.findViewById(R.id.logoff_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
