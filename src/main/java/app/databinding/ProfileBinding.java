/*
 * Inflates a ConstraintLayout layout and binds its icon, a ShapeableImageView avatar, a divider, a
 * badge image and four text views. inflate creates a detached tree, finds eight children by id and
 * hands them, with the root, to the constructor. The caller later attaches getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pellezo.free.viewer.all.R;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * ShapeableImageView draws its outline from a shape appearance, so any corner rounding comes
   * from the layout or style, not from this class.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView avatarImage, @NonNull View dividerView,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.badgeImage = badgeImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, so the container that later holds it
    // decides its size.
    View root = inflater.inflate(R.layout.profile, null, false);
    // Arguments follow the constructor order, and each id matches its field name one for one.
    return new ProfileBinding((ConstraintLayout) root, root.findViewById(R.id.icon_view),
        root.findViewById(R.id.avatar_image), root.findViewById(R.id.divider_view),
        root.findViewById(R.id.badge_image), root.findViewById(R.id.first_text),
        root.findViewById(R.id.second_text), root.findViewById(R.id.third_text),
        root.findViewById(R.id.fourth_text));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
