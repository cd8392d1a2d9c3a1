/*
 * Keeps the notice's root and its subscribe button as fields set once in the constructor. getRoot
 * returns the root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** The cloud screen's notice to a user over the limit, with its subscribe button (R.id.a90). */
public final class VipLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * There is no inflate method here: the caller looks the button up itself and passes it in.
   */
  public VipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubscribe) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
