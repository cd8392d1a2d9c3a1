/*
 * Keeps the empty state's root and its upload button as fields set once in the constructor.
 * getRoot returns the root, the view a caller places on the screen.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** The cloud screen's empty state, with an upload button (R.id.a92). */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpload;

  /**
   * There is no inflate method here: the caller finds both views itself and passes them in,
   * non-null as annotated.
   */
  public EmptyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpload) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
