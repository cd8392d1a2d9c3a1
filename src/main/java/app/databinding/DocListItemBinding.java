/*
 * Binds a document list layout and can build it itself. inflate loads R.layout.doc_list_item with
 * no parent, then looks up the action button, icon, content frame, RecyclerView and title by id
 * and passes them to the constructor. The root must be a ConstraintLayout, because inflate casts
 * it before storing it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.all.R;

public final class DocListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleText;

    public DocListItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton, @NonNull AppCompatImageView iconImage,
            @NonNull FrameLayout contentFrame, @NonNull RecyclerView itemList,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.itemList = itemList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DocListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the view gets no parent layout params; the caller
        // adds it to a container afterwards.
        View root = inflater.inflate(R.layout.doc_list_item, null, false);
        // findViewById results go straight into the fields without a null check, so an id that is
        // absent from the layout leaves that field null instead of throwing here.
        return new DocListItemBinding((ConstraintLayout) root, root.findViewById(R.id.action_button), root.findViewById(R.id.icon_image),
                root.findViewById(R.id.content_frame), root.findViewById(R.id.item_list), root.findViewById(R.id.title_text));
    }
}
