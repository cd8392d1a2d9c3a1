/*
 * Keeps the actions' root and its two text buttons as fields fixed at construction. getRoot
 * returns the root LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** The actions on the cloud's selected files: download (R.id.f6) and delete (R.id.f8), in R.id.a91. */
public final class SelectionActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDownload;

  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * Both actions are text views of one type. A caller passing them by position must keep download
   * first and delete second, or the two swap roles.
   */
  public SelectionActionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnDownload, @NonNull AppCompatTextView btnDelete) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
