/*
 * Holds a ConstraintLayout root, four InfoBinding objects, a LinearProgressIndicator, three text
 * labels and a divider as final fields. The four InfoBinding fields are kept as that type rather
 * than as views, so callers go through them to reach whatever they expose. The constructor stores
 * every argument as given, and getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InfoBinding firstItem;

  @NonNull
  public final InfoBinding secondItem;

  @NonNull
  public final InfoBinding thirdItem;

  @NonNull
  public final InfoBinding fourthItem;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final View divider;

  /**
   * Arguments are positional and several share a type, namely the four InfoBinding and the three
   * AppCompatTextView arguments, so an order mix-up still compiles and only shows on screen.
   */
  public ProgressPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBinding firstItem, @NonNull InfoBinding secondItem,
      @NonNull InfoBinding thirdItem, @NonNull InfoBinding fourthItem,
      @NonNull LinearProgressIndicator progressBar, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull View divider) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.progressBar = progressBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
