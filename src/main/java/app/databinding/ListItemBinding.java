/*
 * Binds an already inflated ConstraintLayout holding an action MaterialButton, a title and a
 * subtitle text view, and a RecyclerView. Unlike the inflate methods elsewhere, bind takes a root
 * view that already exists and does no inflation. It casts that root and collects the four
 * children by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

import com.google.android.material.button.MaterialButton;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RecyclerView itemList;

    public ListItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** The question screen's layout (R.layout.as), found by id. */
    @NonNull
    public static ListItemBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if root is not a ConstraintLayout. The id lookups
        // search root and its descendants, and return null wherever an id is absent.
        return new ListItemBinding((ConstraintLayout) root, root.findViewById(R.id.action_button),
                root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.item_list));
    }
}
