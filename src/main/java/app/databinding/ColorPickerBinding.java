/*
 * Gathers the thirteen child views of a color-choosing layout behind one ConstraintLayout root, so
 * code driving the picker reads them as typed final fields. The children include a
 * ColorChoosePanel, a preview area, a text input, an opacity Slider, icons, text views and a
 * divider. The constructor only stores the views it receives and does no lookup or inflation, so
 * whoever builds it must already hold every view. getRoot returns the root layout, the one view to
 * add to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellezo.free.viewer.ui.widget.ColorChoosePanel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ColorChoosePanel colorPanel;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final AppCompatImageView alphaIcon;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final ShapeableImageView previewImage;

  /**
   * A Material Slider; nothing in this class sets its range or step, so they come from the layout
   * or from the code that configures it.
   */
  @NonNull
  public final Slider opacitySlider;

  /**
   * Typed as plain View, so only generic View methods reach it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments map to fields by position, and several share a type. Besides the root there is one
   * more ConstraintLayout, plus two AppCompatImageViews (closeIcon, alphaIcon) and two
   * AppCompatTextViews (titleText, valueText), so swapping a same-typed pair still compiles and
   * only shows up on screen.
   */
  public ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull MaterialButton applyButton,
      @NonNull ColorChoosePanel colorPanel, @NonNull ConstraintLayout previewLayout,
      @NonNull AppCompatEditText inputField, @NonNull RelativeLayout optionsLayout,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout pickerContainer,
      @NonNull AppCompatImageView alphaIcon, @NonNull AppCompatTextView valueText,
      @NonNull ShapeableImageView previewImage, @NonNull Slider opacitySlider,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.applyButton = applyButton;
    this.colorPanel = colorPanel;
    this.previewLayout = previewLayout;
    this.inputField = inputField;
    this.optionsLayout = optionsLayout;
    this.closeIcon = closeIcon;
    this.pickerContainer = pickerContainer;
    this.alphaIcon = alphaIcon;
    this.valueText = valueText;
    this.previewImage = previewImage;
    this.opacitySlider = opacitySlider;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
