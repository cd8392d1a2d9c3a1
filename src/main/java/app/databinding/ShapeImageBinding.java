/*
 * Holds a ConstraintLayout root and the one ShapeableImageView in it. The constructor stores both
 * as final fields, and getRoot returns the layout for the host to attach.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  public ShapeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
