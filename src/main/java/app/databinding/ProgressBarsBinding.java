package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two progress indicators and four text views under a ConstraintLayout root.
 */
public final class ProgressBarsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator uploadProgress;

  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Arguments bind by position: upload comes before download, and the texts run name, size, date,
   * status. Each group shares a type, so a swap still compiles.
   */
  public ProgressBarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator uploadProgress,
      @NonNull LinearProgressIndicator downloadProgress, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView sizeText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.uploadProgress = uploadProgress;
    this.downloadProgress = downloadProgress;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
