/*
 * Binds an edit form laid out in a LinearLayout: an icon, save and cancel MaterialButtons, an
 * EditText and four text labels. inflate is the entry point: it inflates R.layout.edit_form
 * against the given parent, casts the root to LinearLayout and fills every field by looking each
 * view up by id. The save button is looked up under R.id.ez, while the other ids match their field
 * names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.all.R;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    public EditFormBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton,
            @NonNull EditText inputField, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true and a non-null parent, LayoutInflater returns parent rather than the
        // inflated form, and the next line casts and searches that returned view.
        View root = inflater.inflate(R.layout.edit_form, parent, attach);
        // Arguments follow the constructor's order: icon, save, cancel, input, then the four
        // labels in sequence, so reordering either side swaps which view a field holds.
        return new EditFormBinding((LinearLayout) root, root.findViewById(R.id.icon_image), root.findViewById(R.id.ez),
                root.findViewById(R.id.cancel_button), root.findViewById(R.id.input_field), root.findViewById(R.id.label_one),
                root.findViewById(R.id.label_two), root.findViewById(R.id.label_three), root.findViewById(R.id.label_four));
    }

}
