/*
 * Keeps the upgrade view's root and its button as fields set once in the constructor. getRoot
 * returns the root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** The cloud screen's upgrade view for a user whose time over the limit has run out (R.id.a93). */
public final class UpgradeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpgrade;

  /**
   * There is no inflate method here: the caller looks the button up itself and passes it in.
   */
  public UpgradeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpgrade) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
