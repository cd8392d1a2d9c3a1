/*
 * Holds a ConstraintLayout root together with a FlexboxLayout and a text view as final typed
 * fields. The constructor stores the three views as given, and getRoot returns the root layout for
 * the host to attach. Children of the flexbox are reached through its field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;

public final class FlexLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final AppCompatTextView text;

  public FlexLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout flexbox,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.flexbox = flexbox;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
