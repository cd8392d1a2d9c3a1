/*
 * Inflates the text_button layout and wraps its title, MaterialButton, message text and two
 * dividers in one binding. inflate creates the tree with no parent and finds each child by id
 * before calling the constructor, so every id must exist with a matching class. getRoot returns
 * the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.all.R;

import androidx.viewbinding.ViewBinding;

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton button;

  /**
   * Typed as plain TextView, unlike title, so a TextView or any subclass found under the message
   * id fits.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  public TextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title, @NonNull MaterialButton button,
      @NonNull TextView message, @NonNull View divider, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.title = title;
    this.button = button;
    this.message = message;
    this.divider = divider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The cloud's sign-in guide (R.layout.text_button). */
  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.text_button, null, false);
    // divider and footerDivider are both plain View, so swapping their ids raises no error; each
    // is found by its own id.
    return new TextButtonBinding((ConstraintLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.button),
        root.findViewById(R.id.message), root.findViewById(R.id.divider), root.findViewById(R.id.footer_divider));
  }
}
