/*
 * Bundles the cloud screen's views and its nested section bindings (ad banner, VIP, selection,
 * empty, upgrade and storage usage) into final fields that the constructor sets once. No lookup
 * happens here, so whoever calls the constructor decides which view goes into which field. getRoot
 * returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.pellezo.free.viewer.ui.widget.TouchSwipeRefreshLayout;
import databinding.AdBannerBinding;
import databinding.EmptyLayoutBinding;
import databinding.SelectionActionsBinding;
import databinding.SelectionBarBinding;
import databinding.StorageUsageBinding;
import databinding.UpgradeLayoutBinding;
import databinding.VipLayoutBinding;

/** The cloud screen (R.layout.a3), assembled by CloudFilesActivity.createBinding. */
public final class CloudFilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AdBannerBinding adBanner;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final LinearLayout llNotLogin;

  @NonNull
  public final RecyclerView rvCloud;

  @NonNull
  public final TouchSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton btnUpload;

  /**
   * vipLayout, upgradeLayout and llSubscribe are all held at the same time. Nothing here sets
   * visibility, so showing one and hiding the others is up to the caller.
   */
  @NonNull
  public final VipLayoutBinding vipLayout;

  @NonNull
  public final SelectionActionsBinding selectionActions;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final UpgradeLayoutBinding upgradeLayout;

  @NonNull
  public final StorageUsageBinding storageUsage;

  @NonNull
  public final SelectionBarBinding selectionBar;

  public CloudFilesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull AdBannerBinding adBanner, @NonNull LinearLayout llSubscribe, @NonNull LinearLayout llNotLogin, @NonNull RecyclerView rvCloud, @NonNull TouchSwipeRefreshLayout refreshLayout, @NonNull MaterialButton btnUpload, @NonNull VipLayoutBinding vipLayout, @NonNull SelectionActionsBinding selectionActions, @NonNull EmptyLayoutBinding emptyLayout, @NonNull UpgradeLayoutBinding upgradeLayout, @NonNull StorageUsageBinding storageUsage, @NonNull SelectionBarBinding selectionBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.adBanner = adBanner;
    this.llSubscribe = llSubscribe;
    this.llNotLogin = llNotLogin;
    this.rvCloud = rvCloud;
    this.refreshLayout = refreshLayout;
    this.btnUpload = btnUpload;
    this.vipLayout = vipLayout;
    this.selectionActions = selectionActions;
    this.emptyLayout = emptyLayout;
    this.upgradeLayout = upgradeLayout;
    this.storageUsage = storageUsage;
    this.selectionBar = selectionBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
