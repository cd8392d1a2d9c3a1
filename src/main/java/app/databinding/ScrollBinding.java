/*
 * Holds a FrameLayout root with a NestedScrollView, an image, a RecyclerView and a text view named
 * emptyText, all passed in by the caller. The binding sets no visibility and attaches no adapter.
 * Which of these views show at any time is left entirely to calling code.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView emptyText;

  public ScrollBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull ImageView imageView, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
