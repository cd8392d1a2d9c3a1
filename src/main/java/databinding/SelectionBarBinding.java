/*
 * Keeps the bar's root, its cancel button and its select-all icon as fields fixed at construction.
 * getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** The cloud screen's bar while selecting files: cancel and select all (R.id.a97). */
public final class SelectionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final AppCompatImageView ivSelectAll;

  /**
   * There is no inflate method here: the caller finds the three views itself and passes them in,
   * non-null as annotated.
   */
  public SelectionBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel, @NonNull AppCompatImageView ivSelectAll) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivSelectAll = ivSelectAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
