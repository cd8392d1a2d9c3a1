/*
 * Base activity that loads the "read_page_banner" ad into a container supplied by a subclass,
 * shows or hides that container and its placeholder from ad callbacks, and reloads on each resume.
 * loadBanner is the single entry point: it cancels any earlier bannerJob, asks BannerAdPresenter
 * to show the ad, then starts a new coroutine in the lifecycle scope. On destroy, removeBanner
 * clears the views and cancels the job.
 */
package app.pdf.viewer;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ads.BannerAdPresenter;
import ads.DefaultNativeAdView;
import ads.NativeAdPresenter;

import ads.load.AdState;

import billing.AdHelper;

import androidx.viewbinding.ViewBinding;

import config.AppConfig;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import viewmodel.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import base.BaseViewBindingActivity;

/**
 * Base activity that shows a banner ad in the reader page and hides it when the ad reports a failure state.
 */
public abstract class BannerActivityBase<VB extends ViewBinding, VM extends BaseViewModel> extends BaseViewBindingActivity<VB, VM> {

    public Context context;
    public Job bannerJob;
    /**
     * Set on pause and consumed on the next resume to re-enable the banner.
     */
    public boolean paused;
    /**
     * When false, loadBanner returns without loading or starting a job.
     */
    public boolean bannerEnabled = true;

    @NotNull
    public abstract MaxHeightFrameLayout getBannerContainer();

    @NotNull
    public abstract View getBannerPlaceholder();

    @NotNull
    public final Lazy adHelper = LazyKt.lazy(() -> new DefaultNativeAdView(this));

    /**
     * Shared listener passed to every showBannerAd call. A loaded event triggers a load that does
     * not reload.
     */
    @NotNull
    public final AdHelper.Listener adCallback = new AdHelper.Listener(3) {
        @Override
        public void onAdLoaded() {
            loadBanner(false);
        }

        @Override
        public void onAdReady(@NotNull String slotId) {
            super.onAdReady(slotId);
            // Any exception from the abstract getters or from setVisibility is swallowed here,
            // unlike in onStateChange below.
            try {
                getBannerPlaceholder().setVisibility(View.VISIBLE);
                getBannerContainer().setVisibility(View.VISIBLE);
            } catch (Throwable ignored) {}
        }

        @Override
        public void onStateChange(@NotNull String slotId, @NotNull AdState state, int layoutResId, String message) {
            super.onStateChange(slotId, state, layoutResId, message);
            // Hides both views on every state change, whatever the state or message.
            getBannerContainer().setVisibility(View.GONE);
            getBannerPlaceholder().setVisibility(View.GONE);
        }
    };

    public final void loadBanner(boolean reload) {
        if (!bannerEnabled) {
            return;
        }
        // The previous job is cancelled first, so at most one job started by this method stays
        // running.
        Job job = this.bannerJob;
        if (job != null) {
            job.cancel(null);
        }

        MaxHeightFrameLayout container = this.getBannerContainer();
        NativeAdPresenter.ViewFactory viewFactory = (NativeAdPresenter.ViewFactory) adHelper.getValue();
        BannerAdPresenter.showBannerAd(
                this,
                container,
                "read_page_banner",
                reload,
                adCallback);

        // Launches DelayedFlagCoroutine with 30000L and this activity in the lifecycle scope. It
        // is cancelled by the activity's lifecycle as well as by the next loadBanner or
        // removeBanner.
        this.bannerJob = BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new DelayedFlagCoroutine(30000L, this).run(continuation));
    }

    public final void removeBanner() {
        // Failures are swallowed. If removeAllViews throws, the job is neither cancelled nor
        // cleared here.
        try {
            getBannerContainer().removeAllViews();
            Job job = this.bannerJob;
            if (job != null) {
                job.cancel(null);
            }

            this.bannerJob = null;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.removeBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerEnabled is restored only after a pause; on the first resume it keeps its current
        // value.
        if (this.paused) {
            this.paused = false;
            this.bannerEnabled = true;
        }

        // Every resume reloads the banner with reload true, including the first resume after
        // creation.
        this.loadBanner(true);
    }
}
