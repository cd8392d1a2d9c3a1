/*
 * Wraps a lone ConstraintLayout and returns it from getRoot; no child views are tracked, so
 * callers must look up anything inside it themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public ContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
