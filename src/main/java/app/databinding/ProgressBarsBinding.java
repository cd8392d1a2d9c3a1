/*
 * Inflates the progress_bars layout into a row with two LinearProgressIndicators and four text
 * views, and can attach it to a parent. inflate uses the parent to build layout parameters, adds
 * the row to the parent itself when asked, then finds each child by id and feeds them to the
 * constructor in order. getRoot returns the ConstraintLayout row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pellezo.free.viewer.all.R;

import androidx.viewbinding.ViewBinding;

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

  /** A row of the cloud's and the upload picker's lists (R.layout.progress_bars). */
  @NonNull
  public static ProgressBarsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.progress_bars, parent, false);
    // Adding the view by hand, instead of passing attach to inflate, keeps root pointing at the
    // row: with attachToRoot true, inflate would return the parent. With a null parent nothing is
    // added even when attach is true.
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ProgressBarsBinding((ConstraintLayout) root, root.findViewById(R.id.upload_progress),
        root.findViewById(R.id.download_progress), root.findViewById(R.id.name_text), root.findViewById(R.id.size_text),
        root.findViewById(R.id.date_text), root.findViewById(R.id.status_text));
  }
}
