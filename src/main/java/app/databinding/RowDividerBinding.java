/*
 * Holds a LinearLayout row with a divider view and three text views under typed fields. It has no
 * factory, so the caller finds the five views and passes them in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class RowDividerBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so only generic View methods, such as setting visibility, are available
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  public RowDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
