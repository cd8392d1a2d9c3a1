/*
 * Holds the views of a LinearLayout panel: an inner content layout, a back button, a preview image
 * and thumbnail, a MaxHeightFrameLayout, left and right containers, two progress views, a title, a
 * divider and a ViewStub. Two nested sections are held as their own bindings, HeaderBinding and
 * TextTripleBinding, so their children are reached through those objects. The class has no
 * factory, and the caller supplies all fifteen references to the constructor.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class MainPanelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaxHeightFrameLayout maxHeightContainer;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final HeaderBinding headerBinding;

  /**
   * This footer section is a TextTripleBinding, so its three text views are reached as
   * footerBinding.firstText, secondText and thirdText.
   */
  @NonNull
  public final TextTripleBinding footerBinding;

  /**
   * Two progress widgets are kept side by side, a framework ProgressBar and a Material
   * LinearProgressIndicator. Nothing here picks which one shows; that is left to the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  /**
   * A ViewStub is only a placeholder until inflate is called on it. After that it leaves the
   * hierarchy, so this reference no longer points at the inflated content.
   */
  @NonNull
  public final ViewStub stubView;

  public MainPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageView backButton, @NonNull ImageView previewImage,
      @NonNull ImageView thumbnail, @NonNull MaxHeightFrameLayout maxHeightContainer,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull HeaderBinding headerBinding, @NonNull TextTripleBinding footerBinding,
      @NonNull ProgressBar progressBar, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull AppCompatTextView titleText, @NonNull View divider, @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.previewImage = previewImage;
    this.thumbnail = thumbnail;
    this.maxHeightContainer = maxHeightContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.divider = divider;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
