/*
 * Connects banner events to the reader home screen. It clears the activity's bannerLoading flag,
 * hides the banner when loading fails, and shows bannerLayout when an ad is ready.
 */
package com.pellezo.free.viewer.ui;

import android.view.View;

import app.databinding.HomeBinding;

public final class ReaderHomeBannerListener implements BannerAdLoader.BannerCallback {
    public final ReaderHomeActivity activity;

    public ReaderHomeBannerListener(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.bannerLoading = false;
    }

    @Override
    public final void onAdLoadFailed() {
        ReaderHomeActivity activity = this.activity;
        // The view changes are skipped once the activity is finishing, because its views are being
        // torn down.
        if (activity.isFinishing()) {
            return;
        }
        activity.setBannerVisible(false);
    }

    @Override
    public final void onShow() {
        ReaderHomeActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        ((HomeBinding) activity.getBinding()).bannerLayout.setVisibility(View.VISIBLE);
    }
}
