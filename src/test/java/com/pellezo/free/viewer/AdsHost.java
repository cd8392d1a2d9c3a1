/*
 * Puts the app's ad code back into a known state before a test. It empties the loaders held by the
 * five mediation registries and the ads pooled in the four slots, then writes back one stored
 * setting. Next it asks AdsSettings to preload and advances the main looper until the four watched
 * placements each report a fetchValue of zero or more.
 */
package com.pellezo.free.viewer;

import ads.AdsSettings;
import ads.AppState;
import ads.EmptyListener;
import ads.InterstitialHelper;
import ads.NativeAdPresenter;
import ads.mediation.AdLoaderRegistry;
import ads.mediation.AdSlot;
import ads.mediation.AdTypeRegistry;
import ads.mediation.AdapterFactory;
import ads.mediation.BannerFactory;
import ads.mediation.DefaultAdLoaderRegistry;
import ads.mediation.NativeFactory;
import ads.mediation.SourceFactory;
import app.billing.MmkvHolder;
import config.AdConfig;
import placement.BasePlacement;

import java.util.Arrays;

/**
 * The ads under test: clears what earlier tests left in the placements (the test process keeps
 * them, with loads whose answers the last test's looper dropped), preloads them again and waits
 * until each has an ad, as after the app has been open for a while.
 */
public final class AdsHost {
    private AdsHost() {
    }

    public static void reset() throws InterruptedException {
        AdConfig.premium = false;
        for (AdLoaderRegistry registry : new AdLoaderRegistry[] {DefaultAdLoaderRegistry.INSTANCE, AdapterFactory.INSTANCE,
                NativeFactory.INSTANCE, BannerFactory.INSTANCE, SourceFactory.INSTANCE}) {
            // Without this clearing, preload would wait on loads from the test before instead of
            // starting new ones.
            registry.loaders.clear();
        }
        for (AdSlot slot : new AdSlot[] {AdTypeRegistry.bannerSlot, AdTypeRegistry.interstitialSlot, AdTypeRegistry.nativeSlot,
                AdTypeRegistry.splashSlot}) {
            // Empties the pool under the pool's own lock, the same monitor any other thread
            // touching it has to take.
            synchronized (slot.pool) {
                slot.pool.clear();
            }
        }
        // The default configuration's switch of the home native ad: App.onCreate may have written
        // it through the last test's store.
        MmkvHolder.putLong(1L, "f2_y3SstF");
        AdsSettings.preload();
        BasePlacement[] placements = {EmptyListener.tracker, NativeAdPresenter.placement, AppState.foreground,
                InterstitialHelper.placementOf("close_file_1")};
        // Stops once every placement's fetchValue is non-negative, or after 100 rounds. Each
        // Host.run(50) is one step of 50 ms looper time and 5 ms real sleep, so the wait is at
        // most 5000 ms of looper time. A placement that never gets there makes reset return
        // without failing.
        for (int t = 0; t < 100 && !Arrays.stream(placements).allMatch(p -> p.fetchValue() >= 0); t++) {
            Host.run(50);
        }
    }
}
