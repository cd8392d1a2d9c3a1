/*
 * Inflates a layout holding two Material buttons and two text views, and keeps a typed field for
 * each. inflate builds the view tree, looks up the four children by id and passes them, with the
 * root, to the constructor. getRoot then hands back that root for the caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellezo.free.viewer.all.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  public ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are ignored, so the caller supplies layout
    // params when it adds getRoot to a container.
    View root = inflater.inflate(R.layout.button_pair, null, false);
    // The cast needs the layout's top element to be a ConstraintLayout; any other type throws
    // ClassCastException.
    return new ButtonPairBinding((ConstraintLayout) root, root.findViewById(R.id.positive_button), root.findViewById(R.id.negative_button), root.findViewById(R.id.first_text), root.findViewById(R.id.second_text));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
