/*
 * Inflates a ConstraintLayout screen with a header, a RelativeLayout content area, a RecyclerView
 * and a ViewStub, and binds them. The header is itself wrapped by ImageOnlyBinding.bind, so its
 * image is reached through headerBinding rather than a field here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

public final class ListStubBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageOnlyBinding headerBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ViewStub stubView;

  public ListStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageOnlyBinding headerBinding, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView listView, @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStubBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Passing parent with false gives the root layout params matched to the parent's type without
    // attaching it, so a later addView keeps those params.
    View root = inflater.inflate(R.layout.list_stub, parent, false);
    // A null parent skips attachment even when attach is true, leaving the root detached for the
    // caller.
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ListStubBinding((ConstraintLayout) root, ImageOnlyBinding.bind(root.findViewById(R.id.header)),
        root.findViewById(R.id.content_layout), root.findViewById(R.id.list_view), root.findViewById(R.id.stub_view));
  }
}
