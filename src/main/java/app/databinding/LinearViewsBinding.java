/*
 * Keeps a LinearLayout root with a MaterialButton, a ConstraintLayout container and three plain
 * View children as final fields. The three views are typed as View, so only generic View methods
 * reach them without a cast. Because all three share that type, the constructor cannot tell them
 * apart if they are passed out of order. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearViewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  public LinearViewsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull ConstraintLayout container, @NonNull View viewFirst, @NonNull View viewSecond,
      @NonNull View viewThird) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
