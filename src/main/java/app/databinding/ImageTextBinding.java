/*
 * Inflates the image_text layout and captures its icon, title and subtitle, so one inflate call
 * gives a ready binding. inflate builds the tree first, then looks up each child by id and passes
 * them to the constructor. getRoot returns the ConstraintLayout, which must be the layout's top
 * element.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes in the XML are not turned into
    // LayoutParams, and the code that attaches the view decides its size.
    View root = inflater.inflate(R.layout.image_text, null, false);
    return new ImageTextBinding((ConstraintLayout) root, root.findViewById(R.id.icon),
        root.findViewById(R.id.title), root.findViewById(R.id.subtitle));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
