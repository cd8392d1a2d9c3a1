/*
 * Inflates the image_viewer layout and exposes an icon, a ProgressBar, a status text and a
 * SubsamplingScaleImageView, which shows large images by loading only the tiles needed at the
 * current zoom. inflate is the entry point: it builds the tree without a parent, finds each child
 * by id and hands them to the constructor, after which getRoot yields the ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import com.pellezo.free.viewer.all.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView statusText;

  public ImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView = imageView;
    this.progress = progress;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.image_viewer, null, false);
    // The root cast needs a ConstraintLayout as the layout's top element. Each findViewById result
    // is cast to its parameter type through generic inference, so an id bound to another view
    // class throws ClassCastException here.
    return new ImageViewerBinding((ConstraintLayout) root, root.findViewById(R.id.icon),
        root.findViewById(R.id.image_view), root.findViewById(R.id.progress),
        root.findViewById(R.id.status_text));
  }
}
