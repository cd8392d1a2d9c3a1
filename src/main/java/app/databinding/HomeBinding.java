/*
 * Inflates the home layout once and binds twelve of its views to final fields, so the activity
 * uses them directly. The constructor only assigns; inflate() performs every lookup, in the
 * constructor's order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.widget.TouchSwipeRefreshLayout;

import widget.ToolbarButton;

/** The home screen: app bar with its buttons and the document tabs, the lists, the scan button, ad slots. */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * ToolbarButton is one of this app's own widgets. The view under toolbar_button must be of
     * that class, or inflate fails with ClassCastException.
     */
    @NonNull
    public final ToolbarButton toolbarButton;
    @NonNull
    public final ImageView vipButton;
    @NonNull
    public final ImageView cloudButton;
    @NonNull
    public final ImageView avatarButton;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * refreshLayout, viewPager and tabLayout are bound separately. Nothing here connects the tabs
     * to the pager, so a setupWithViewPager call belongs to the caller.
     */
    @NonNull
    public final TouchSwipeRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FloatingActionButton floatingButton;
    /**
     * Nothing here adds a child to nativeAdContainer or bannerLayout; they arrive as the layout
     * defines them.
     */
    @NonNull
    public final FrameLayout nativeAdContainer;
    @NonNull
    public final FrameLayout bannerLayout;

    public HomeBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull ToolbarButton toolbarButton, @NonNull ImageView vipButton, @NonNull ImageView cloudButton,
            @NonNull ImageView avatarButton, @NonNull TabLayout tabLayout, @NonNull TouchSwipeRefreshLayout refreshLayout,
            @NonNull ViewPager viewPager, @NonNull FloatingActionButton floatingButton,
            @NonNull FrameLayout nativeAdContainer, @NonNull FrameLayout bannerLayout) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.toolbarButton = toolbarButton;
        this.vipButton = vipButton;
        this.cloudButton = cloudButton;
        this.avatarButton = avatarButton;
        this.tabLayout = tabLayout;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.floatingButton = floatingButton;
        this.nativeAdContainer = nativeAdContainer;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The layout's root must be a
        // CoordinatorLayout for the cast, and the caller puts the view on screen.
        View root = inflater.inflate(R.layout.home, null, false);
        // vipButton, cloudButton and avatarButton are all ImageViews. Swapping their ids here
        // compiles and runs, but wires each click to the wrong icon, so the argument order must
        // match the constructor exactly.
        return new HomeBinding((CoordinatorLayout) root, root.findViewById(R.id.app_bar),
                root.findViewById(R.id.toolbar_button), root.findViewById(R.id.vip_button),
                root.findViewById(R.id.cloud_button), root.findViewById(R.id.avatar_button),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.view_pager), root.findViewById(R.id.floating_button),
                root.findViewById(R.id.native_ad_container), root.findViewById(R.id.banner_layout));
    }
}
