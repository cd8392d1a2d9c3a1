/*
 * Inflates one document row and exposes its views as fields, so the list's row code can fill in
 * the icon, name, info, favourite state and more button without searching the row again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

/** One document row of the home lists: type icon, name, date and size, favourite, more. */
public final class DocRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView infoText;
    /**
     * A CheckBox flips its own checked state when tapped. A row that is reused keeps its last
     * state until the caller sets it again.
     */
    @NonNull
    public final CheckBox favoriteBox;
    @NonNull
    public final ImageView moreButton;

    public DocRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView nameText,
            @NonNull TextView infoText, @NonNull CheckBox favoriteBox, @NonNull ImageView moreButton) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.nameText = nameText;
        this.infoText = infoText;
        this.favoriteBox = favoriteBox;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DocRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing the list as parent gives the row's root its layout parameters from XML. The cast
        // requires that root to be a LinearLayout.
        View root = inflater.inflate(R.layout.doc_row, parent, attach);
        // Arguments follow the constructor's order. iconView and moreButton are both ImageViews,
        // so swapping their ids compiles and only shows up at run time.
        return new DocRowBinding((LinearLayout) root, root.findViewById(R.id.icon_view), root.findViewById(R.id.name_text),
                root.findViewById(R.id.info_text), root.findViewById(R.id.favorite_box), root.findViewById(R.id.more_button));
    }
}
