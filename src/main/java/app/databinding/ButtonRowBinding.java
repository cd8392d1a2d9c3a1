/*
 * Keeps a LinearLayout root together with one Material button and one icon image, so callers can
 * reach both children by field. It has no factory of its own, so the three views must be found
 * elsewhere and passed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
