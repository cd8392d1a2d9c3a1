/*
 * Keeps a LinearLayout root with an icon image and a RecyclerView under typed fields. The binding
 * sets no adapter or layout manager, so the caller must attach both to listView before any rows
 * appear.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView listView;

  public ListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
