/*
 * Inflates the hb layout, whose top element is a single TextView, and wraps it so that one view
 * serves as both the root and the text field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellezo.free.viewer.all.R;
import com.google.android.material.tabs.CustomTabLayout;

import androidx.viewbinding.ViewBinding;

public final class InflatedTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public InflatedTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable CustomTabLayout parent) {
    // The parent is used only to give the root LayoutParams that match it, and a null parent is
    // allowed. Because attachToRoot is false, adding the view to a parent is left to the caller.
    View rootView = inflater.inflate(R.layout.hb, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView view = (TextView) rootView;
    // Both fields hold the same view, so anything set through text changes the root itself.
    return new InflatedTextBinding(view, view);
  }
}
