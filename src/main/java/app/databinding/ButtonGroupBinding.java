/*
 * Holds typed references to a ConstraintLayout tree with an action button, a Group and two images,
 * so callers reach them without looking them up. The caller finds the views and passes them to the
 * constructor, which stores them; nothing here inflates or searches. getRoot hands back the outer
 * layout for attaching to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to each view it references, so those
   * views show and hide together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  public ButtonGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull MaterialButton actionButton,
      @NonNull ConstraintLayout content, @NonNull Group group,
      @NonNull AppCompatImageView primaryImage, @NonNull AppCompatImageView secondaryImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.group = group;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
