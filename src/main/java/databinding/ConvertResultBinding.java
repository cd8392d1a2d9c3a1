/*
 * Binds the results layout. inflate builds the view tree and looks up the back button and the list
 * by id. The fields then hold those views, and getRoot returns the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

/** The convert results screen: a back button over the list of results. */
public final class ConvertResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final RecyclerView rvResult;

    public ConvertResultBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull RecyclerView rvResult) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvResult = rvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConvertResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.convert_result, parent, attach);
        // The root is cast to LinearLayout and both children are found by id. The layout must
        // therefore keep that root type and both ids, R.id.btn_back and R.id.rv_result.
        return new ConvertResultBinding((LinearLayout) root, root.findViewById(R.id.btn_back),
                root.findViewById(R.id.rv_result));
    }
}
