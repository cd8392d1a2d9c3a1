/*
 * Binds a footer whose root is a FrameLayout holding two MaterialButtons and a message text view.
 * inflate loads R.layout.footer into the given parent, casts the returned view to FrameLayout and
 * fills the three child fields by id lookup. getRoot returns that same FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.pellezo.free.viewer.all.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FooterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final AppCompatTextView messageText;

    public FooterBinding(@NonNull FrameLayout rootFrame, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull AppCompatTextView messageText) {
        this.rootFrame = rootFrame;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // A null parent with attach false yields a detached view. With attach true, LayoutInflater
        // hands back parent itself, and the next line treats that as the footer root.
        View root = inflater.inflate(R.layout.footer, parent, attach);
        return new FooterBinding((FrameLayout) root, root.findViewById(R.id.first_button),
                root.findViewById(R.id.second_button), root.findViewById(R.id.message_text));
    }
}
