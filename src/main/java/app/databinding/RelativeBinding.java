/*
 * Wraps a single RelativeLayout and returns it from getRoot; no children are tracked, so any inner
 * view must be found by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public RelativeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
