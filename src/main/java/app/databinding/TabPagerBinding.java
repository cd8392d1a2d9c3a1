package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pellezo.free.viewer.ui.widget.CustomViewPager;
import com.google.android.material.tabs.CustomTabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a CustomTabLayout and a CustomViewPager under a LinearLayout root. Tabs and pages
 * are not linked here, so callers must do that.
 */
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
}
