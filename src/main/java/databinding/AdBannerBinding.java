/*
 * Wraps the slot's root ConstraintLayout as a view binding. getRoot hands that same view back, and
 * the class adds no views or behaviour of its own.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The cloud screen's banner ad slot (R.id.ha in R.layout.a3). */
public final class AdBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AdBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
