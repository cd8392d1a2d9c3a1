/*
 * Inflates a ConstraintLayout layout holding one image and binds that image to a field. inflate
 * returns a detached view tree, which the caller adds to a parent through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellezo.free.viewer.all.R;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until the caller adds it to
    // a container with params.
    View root = inflater.inflate(R.layout.image_item, null, false);
    return new ImageItemBinding((ConstraintLayout) root, root.findViewById(R.id.image));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
