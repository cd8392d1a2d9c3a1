/*
 * Binds a view tree that already exists instead of inflating one. bind takes a root view, finds
 * eleven children by id and passes them, with the root cast to ConstraintLayout, to the
 * constructor. The children are five image views, a MaxHeightFrameLayout, a ProgressBar, a
 * FrameLayout, two text views and a divider. Because nothing is inflated, the caller owns the tree
 * and where it is attached, and getRoot returns the same root that bind received.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewerPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView bookmark;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final MaxHeightFrameLayout contentFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final View divider;

  public ViewerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView bookmark, @NonNull AppCompatImageView menu,
      @NonNull AppCompatImageView close, @NonNull MaxHeightFrameLayout contentFrame,
      @NonNull ProgressBar progress, @NonNull FrameLayout container,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull View divider) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.bookmark = bookmark;
    this.menu = menu;
    this.close = close;
    this.contentFrame = contentFrame;
    this.progress = progress;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The office reader's layout (R.layout.af), found by id. */
  @NonNull
  public static ViewerPageBinding bind(@NonNull View root) {
    // The root cast throws ClassCastException unless the given view is a ConstraintLayout, and
    // each child is cast to its parameter type through findViewById's generic type. The five
    // AppCompatImageView ids must follow the constructor's order (thumbnail, icon, bookmark, menu,
    // close), since a mix-up between same-typed views is not caught.
    return new ViewerPageBinding((ConstraintLayout) root, root.findViewById(R.id.thumbnail), root.findViewById(R.id.icon),
        root.findViewById(R.id.bookmark), root.findViewById(R.id.menu), root.findViewById(R.id.close),
        root.findViewById(R.id.content_frame), root.findViewById(R.id.progress), root.findViewById(R.id.container),
        root.findViewById(R.id.title), root.findViewById(R.id.subtitle), root.findViewById(R.id.divider));
  }
}
