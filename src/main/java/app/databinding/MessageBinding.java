/*
 * Inflates the message layout once per dialog and binds its four content views. The dialog then
 * sets the texts and click listeners through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.all.R;

/** A title, a message and confirm/cancel buttons (MessageDialog and the plain dialogs). */
public final class MessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final MaterialButton cancelButton;

    public MessageBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView messageText,
            @NonNull MaterialButton confirmButton, @NonNull MaterialButton cancelButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent gives the root its layout parameters. The root must be a LinearLayout for the
        // cast.
        View root = inflater.inflate(R.layout.message, parent, attach);
        // confirmButton comes from the id fc, which must be a MaterialButton in the layout.
        // Confirm and cancel share a type, so swapping the two ids would compile and invert the
        // dialog's answer.
        return new MessageBinding((LinearLayout) root, root.findViewById(R.id.title_text), root.findViewById(R.id.message_text),
                root.findViewById(R.id.fc), root.findViewById(R.id.cancel_button));
    }
}
