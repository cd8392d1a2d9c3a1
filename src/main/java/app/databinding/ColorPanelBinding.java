/*
 * Holds the views of a ConstraintLayout panel: a title, a clear button, an image, a
 * ColorChoosePanel, a plain overlay view and a SignatureView. It implements Binding rather than
 * ViewBinding and exposes the root through getRoot. It has no factory, so the caller must supply
 * all seven views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellezo.free.viewer.ui.reader.widget.SignatureView;
import com.pellezo.free.viewer.ui.widget.ColorChoosePanel;
import com.google.android.material.button.MaterialButton;

import binding.Binding;

public final class ColorPanelBinding implements Binding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ColorChoosePanel colorPanel;

  /**
   * Typed only as View, so this field offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final SignatureView signatureView;

  public ColorPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull MaterialButton clearButton,
      @NonNull ImageView imageView, @NonNull ColorChoosePanel colorPanel, @NonNull View overlay,
      @NonNull SignatureView signatureView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.clearButton = clearButton;
    this.imageView = imageView;
    this.colorPanel = colorPanel;
    this.overlay = overlay;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
