/*
 * Inflates the tab_pager layout into a LinearLayout holding an icon, a CustomTabLayout and a
 * CustomViewPager, and wraps them in this binding. inflate builds the tree without a parent, finds
 * each child by id and passes them to the constructor, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pellezo.free.viewer.ui.widget.CustomViewPager;
import com.google.android.material.tabs.CustomTabLayout;
import com.pellezo.free.viewer.all.R;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull CustomTabLayout tabLayout, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The upload picker, CloudLocalFilesActivity (R.layout.tab_pager). */
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width, layout_height and other layout_ attributes in the
    // XML are dropped, since no parent exists to turn them into LayoutParams.
    View root = inflater.inflate(R.layout.tab_pager, null, false);
    return new TabPagerBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.tab_layout),
        root.findViewById(R.id.view_pager));
  }
}
