/*
 * Binds an information row: a LinearLayout root with a label text, a value text and an embedded
 * panel wrapped in its own CardBinding. inflate loads R.layout.info_row, finds the panel under
 * R.id.panel_view and converts it with CardBinding.bind, so the nested binding is created in the
 * same call as the outer one.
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

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootRow;

    @NonNull
    public final CardBinding panelView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    public InfoRowBinding(@NonNull LinearLayout rootRow, @NonNull CardBinding panelView,
            @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
        this.rootRow = rootRow;
        this.panelView = panelView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootRow;
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.info_row, parent, attach);
        // The panel view goes to CardBinding.bind instead of being stored directly, so its inner
        // views are resolved through that binding; the two text views are plain id lookups.
        return new InfoRowBinding((LinearLayout) root, CardBinding.bind(root.findViewById(R.id.panel_view)),
                root.findViewById(R.id.label_text), root.findViewById(R.id.value_text));
    }

}
