/*
 * Holds a RelativeLayout root with an icon and a ShapeableImageView thumbnail, whose outline comes
 * from its Material shape appearance. The constructor keeps the views as final fields, and getRoot
 * returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView thumbnail;

  public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.icon = icon;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
