/*
 * Binds an existing ConstraintLayout to its single image view. bind does not inflate, so it can
 * wrap a view that sits inside a larger tree, as ListStubBinding does for its header.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

public final class ImageOnlyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  public ImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View root) {
    // View.findViewById also matches root itself, not only its descendants.
    return new ImageOnlyBinding((ConstraintLayout) root, root.findViewById(R.id.image_view));
  }
}
