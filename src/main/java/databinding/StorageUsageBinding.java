/*
 * Holds the usage panel's root, its two progress bars and four labels, all set once in the
 * constructor. getRoot returns the root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The cloud screen's usage bars: cloud space and traffic (R.id.a94). */
public final class StorageUsageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressCloud;

  @NonNull
  public final LinearProgressIndicator progressLocal;

  @NonNull
  public final AppCompatTextView tvLocalUsed;

  @NonNull
  public final AppCompatTextView tvCloudUsed;

  @NonNull
  public final AppCompatTextView tvCloudTotal;

  @NonNull
  public final AppCompatTextView tvLocalTotal;

  /**
   * The parameters are not grouped by bar: cloud progress, local progress, local used, cloud used,
   * cloud total, local total. All four labels share one type, so a caller passing views by
   * position must keep exactly this order, or a label shows the wrong figure.
   */
  public StorageUsageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearProgressIndicator progressCloud, @NonNull LinearProgressIndicator progressLocal, @NonNull AppCompatTextView tvLocalUsed, @NonNull AppCompatTextView tvCloudUsed, @NonNull AppCompatTextView tvCloudTotal, @NonNull AppCompatTextView tvLocalTotal) {
    this.rootView = rootView;
    this.progressCloud = progressCloud;
    this.progressLocal = progressLocal;
    this.tvLocalUsed = tvLocalUsed;
    this.tvCloudUsed = tvCloudUsed;
    this.tvCloudTotal = tvCloudTotal;
    this.tvLocalTotal = tvLocalTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
