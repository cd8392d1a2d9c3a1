/*
 * Pairs a FrameLayout root with a CircleView child and meets the Binding interface by returning
 * the root from getRoot; the caller constructs it with both views already found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pellezo.free.viewer.ui.widget.CircleView;

import binding.Binding;

public final class CircleBinding implements Binding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleView circleView;

  public CircleBinding(@NonNull FrameLayout rootView, @NonNull CircleView circleView) {
    this.rootView = rootView;
    this.circleView = circleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
