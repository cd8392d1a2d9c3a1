/*
 * Inflates R.layout.hi and checks, in a fixed order, that five required child views exist before
 * producing a binding. Only the FrameLayout root and the ConstraintLayout under R.id.gx are
 * stored; the image, button and two text views are checked and then dropped. When any lookup
 * returns null, inflate stops and throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellezo.free.viewer.all.R;
import com.google.android.material.button.MaterialButton;

public final class HiLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ConstraintLayout rootLayout;

    public HiLayoutBinding(@NonNull FrameLayout rootFrame,
            @NonNull ConstraintLayout rootLayout) {
        this.rootFrame = rootFrame;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static HiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflating with attach false and then adding the view by hand keeps root pointing at the
        // inflated FrameLayout; attach true would return parent instead.
        View root = inflater.inflate(R.layout.hi, parent, false);
        // A null parent leaves the view detached for the caller to place.
        if (parent != null) {
            parent.addView(root);
        }
        // id holds the view being checked, so the error names the first missing one
        int id = R.id.bu;
        AppCompatImageView imageView = ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.bu));
        if ((imageView != null)) {
            id = R.id.fw;
            MaterialButton button = ((MaterialButton) ViewBindings.findChildViewById(root, R.id.fw));
            if ((button != null)) {
                id = R.id.gx;
                ConstraintLayout contentLayout = ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.gx));
                if ((contentLayout != null)) {
                    id = R.id.a5i;
                    TextView firstText = ((TextView) ViewBindings.findChildViewById(root, R.id.a5i));
                    if ((firstText != null)) {
                        id = R.id.a5j;
                        TextView secondText = ((TextView) ViewBindings.findChildViewById(root, R.id.a5j));
                        if ((secondText != null)) {
                            // Reached only when all five lookups succeed; the cast requires the
                            // layout's top view to be a FrameLayout.
                            return new HiLayoutBinding(((FrameLayout) root), contentLayout);
                        }
                    }
                }
            }
        }
        // Example: if R.id.bu and R.id.fw are found but R.id.gx is not, id still holds R.id.gx
        // here, and the message ends with that id's full resource name.
        String s = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

}
