/*
 * Holds a LinearLayout root with a MaterialButton and a text label. The constructor stores the
 * given views as final fields, and getRoot returns the LinearLayout; nothing here sets its
 * orientation.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView label;

  public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
