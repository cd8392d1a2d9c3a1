/*
 * Loads a banner ad into a container for an activity and reports the outcome through
 * BannerCallback. loadBanner creates its listener on the first call and reuses it, so failures and
 * ready events from every load reach the same callback. When the presenter returns a new banner,
 * the previous one is released and replaced, so currentBanner holds at most one live banner.
 */
package com.pellezo.free.viewer.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ads.BannerAdPresenter;

import ads.mediation.BannerLoader;

import config.AppConfig;

import billing.AdHelper.Listener;


public final class BannerAdLoader {

    @NotNull
    public final Activity activity;

    @NotNull
    public final ViewGroup container;

    @NotNull
    public final BannerCallback callback;
    /**
     * Banner currently on display. It is released before being replaced.
     */
    public BannerLoader currentBanner;
    /**
     * Created lazily on the first loadBanner call and reused for every later call.
     */
    public Listener adListener;

    public interface BannerCallback {
        void onAdClosed();

        void onAdLoadFailed();

        void onShow();
    }

    /**
     * Accepts a MaxHeightFrameLayout but stores it only as a plain ViewGroup.
     */
    public BannerAdLoader(@NotNull MaxHeightFrameLayout container, @NotNull Activity activity, @NotNull BannerCallback callback) {
        this.container = container;
        this.activity = activity;
        this.callback = callback;
    }

    public final void loadBanner(boolean force) {
        Listener tempAdListener = adListener;
        if (tempAdListener == null) {
            tempAdListener = new Listener(3) {
                @Override
                public final void onAdFailed(@NotNull String slotId, String message) {
                    BannerAdLoader.this.callback.onAdLoadFailed();
                }

                @Override
                public final void onAdReady(@NotNull String adInfo) {
                    // The base onAdReady runs before the callback is told to show the banner.
                    super.onAdReady(adInfo);
                    BannerAdLoader.this.callback.onShow();
                }
            };
            adListener = tempAdListener;
        }

        // force is passed unchanged to the presenter, and "home_banner_2" names the slot for this
        // placement.
        BannerLoader newBanner = BannerAdPresenter.showBannerAd(activity, container, "home_banner_2", force, tempAdListener);

        // A null result keeps the current banner and skips onAdClosed.
        if (newBanner != null) {
            // This fires as soon as a new banner object exists, before the old one is released.
            // The home screen uses it to clear its loading flag.
            callback.onAdClosed();
            BannerLoader oldBanner = currentBanner;
            if (oldBanner != null) {
                oldBanner.release();
            }
            currentBanner = newBanner;
        }
    }
}
