/*
 * Keeps typed references to a ConstraintLayout holding an icon and two MaterialButtons. They are
 * set once in the constructor and never reassigned, because every field is final. getRoot exposes
 * the layout, which is the view a host attaches, while the buttons and icon are reached through
 * the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  public ButtonPairBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialButton positiveButton,
      @NonNull MaterialButton negativeButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
