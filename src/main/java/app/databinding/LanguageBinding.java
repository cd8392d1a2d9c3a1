/*
 * Holds the language picker's back and confirm buttons, its list with its container, and a spacer,
 * all set once by the constructor. getRoot is narrowed to LinearLayout so callers need no cast.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;

/** The language picker's views (layout a2). */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaxHeightFrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  /**
   * Only assigns; no views are looked up here. Whoever constructs this must pass views taken from
   * the same inflated layout, in this order.
   */
  public LanguageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull MaterialButton btnConfirm, @NonNull MaxHeightFrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull Space space) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.recyclerView = recyclerView;
    this.space = space;
  }

  /**
   * A covariant return: ViewBinding asks for a View, and LinearLayout satisfies that.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
