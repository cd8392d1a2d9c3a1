/*
 * Inflates a ConstraintLayout bar with an action button, two icons, left and right containers and
 * a RecyclerView, and binds each to a field. inflate always adds the new root to the given parent,
 * so the result is already in the hierarchy when returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.all.R;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final RecyclerView listView;

  public PagerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The reader's toolbar state (R.layout.pager), added to parent. */
  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // false here lets the root get layout params suited to the parent's type, while the explicit
    // addView on the next line does the attaching.
    View root = inflater.inflate(R.layout.pager, parent, false);
    parent.addView(root);
    // Field names differ from ids: actionButton comes from R.id.favorite_button, secondIcon from
    // R.id.read_mode_icon and listView from R.id.pager_list. Look up these ids, not the field
    // names, when tracing a view to the layout.
    return new PagerBinding((ConstraintLayout) root, root.findViewById(R.id.favorite_button), root.findViewById(R.id.first_icon),
        root.findViewById(R.id.read_mode_icon), root.findViewById(R.id.left_container), root.findViewById(R.id.right_container),
        root.findViewById(R.id.pager_list));
  }
}
