/*
 * Inflates a ConstraintLayout containing a ProgressBar and a message text, and binds both. The
 * returned root is not attached to anything, so the caller must add it where it should appear.
 */
package app.databinding;

import android.view.LayoutInflater;
import com.pellezo.free.viewer.all.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView messageText;

  public ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are ignored until it is added with
    // params of its own.
    View root = inflater.inflate(R.layout.progress, null, false);
    return new ProgressBinding((ConstraintLayout) root, root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.message_text));
  }
}
