/*
 * Inflates the document options sheet and binds its card and its three option rows (convert to
 * long image, file info and share) to fields. The card's own views are wrapped in a separate
 * CardBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

/** The reader's document options sheet (layout doc_options): the document's card, then one row per option. */
public final class DocOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardBinding panelView;

    @NonNull
    public final AppCompatTextView convertLongImage;

    @NonNull
    public final AppCompatTextView fileInfo;

    @NonNull
    public final AppCompatTextView share;

    public DocOptionsBinding(@NonNull LinearLayout rootView, @NonNull CardBinding panelView,
            @NonNull AppCompatTextView convertLongImage, @NonNull AppCompatTextView fileInfo,
            @NonNull AppCompatTextView share) {
        this.rootView = rootView;
        this.panelView = panelView;
        this.convertLongImage = convertLongImage;
        this.fileInfo = fileInfo;
        this.share = share;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DocOptionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent gives the root its layout parameters. The returned view must be a LinearLayout
        // for the cast below to succeed.
        View root = inflater.inflate(R.layout.doc_options, parent, attach);
        // panel_view's subtree is bound through CardBinding.bind, so the card's inner ids must
        // match what that binding looks up. The three rows are AppCompatTextViews found by id
        // anywhere under root.
        return new DocOptionsBinding((LinearLayout) root, CardBinding.bind(root.findViewById(R.id.panel_view)),
                root.findViewById(R.id.item_convert_long_image), root.findViewById(R.id.item_file_info),
                root.findViewById(R.id.item_share));
    }
}
