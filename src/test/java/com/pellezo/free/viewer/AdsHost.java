package com.pellezo.free.viewer;

import ads.AdsSettings;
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

/**
 * The ads under test: clears what earlier tests left in the placements (the test process keeps
 * them, with loads whose answers the last test's looper dropped) and preloads them again.
 */
public final class AdsHost {
    private AdsHost() {
    }

    public static void reset() {
        AdConfig.premium = false;
        for (AdLoaderRegistry registry : new AdLoaderRegistry[] {DefaultAdLoaderRegistry.INSTANCE, AdapterFactory.INSTANCE,
                NativeFactory.INSTANCE, BannerFactory.INSTANCE, SourceFactory.INSTANCE}) {
            registry.loaders.clear();
        }
        for (AdSlot slot : new AdSlot[] {AdTypeRegistry.bannerSlot, AdTypeRegistry.interstitialSlot, AdTypeRegistry.nativeSlot,
                AdTypeRegistry.splashSlot}) {
            synchronized (slot.pool) {
                slot.pool.clear();
            }
        }
        // The default configuration's switch of the home native ad: App.onCreate may have written
        // it through the last test's store.
        MmkvHolder.putLong(1L, "f2_y3SstF");
        AdsSettings.preload();
    }
}
