/*
 * Bundles a LinearLayout root with an icon image, a Material button and a text view, so calling
 * code can reach each one by field. The class has no inflate or bind method, so whoever creates it
 * must find the four views and pass them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView textView;

  public ButtonImageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull MaterialButton actionButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
