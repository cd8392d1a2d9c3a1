/*
 * Shows native ads from one shared native placement into a FrameLayout, using a ViewFactory to
 * build the ad layout. showNativeAd handles logging, eligibility and reloading, then delegates to
 * renderNativeAd. renderNativeAd consumes one loaded ad, checks it in a fixed order and launches a
 * main-thread coroutine to show it. Each failure is reported on the ad with a negative code, and
 * the placement pool is told whether an ad was consumed or missing. The class also serves as the
 * load listener for reloads and ignores every result.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import model.AdErrorInfo;
import admodel.AdFormat;
import model.AdItem;

import adview.NativeAdContainer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import billing.AdHelper;

import config.AppConfig;

import ads.mediation.AdapterBase;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;

import ads.mediation.AdPlacement;

import ads.load.AdCallback;
import ads.load.AdListener2;
import ads.load.AdSlot;
import ads.load.AdState;

import loaders.LoaderHolder;

import ads.mediation.BaseInterstitialAdapter;
import ads.mediation.AdReporter;
import ads.mediation.LoadState;
import ads.mediation.NativeAdLoader;
import ads.mediation.ShowAdCoroutine;

import org.jetbrains.annotations.NotNull;

import placement.BasePlacement;
import placement.NativePlacement;
import placement.ShowCallback;

import kotlinx.coroutines.CoroutineStart;

import sdk.SdkRegistry;

import app.billing.Analytics;

public final class NativeAdPresenter implements AdListener2 {
    @NotNull
    public static final NativeAdPresenter instance = new NativeAdPresenter();
    @NotNull
    public static final NativePlacement placement;

    /**
     * Builds a fresh ad layout; each implementation throws NullPointerException if a required
     * child view is missing.
     */
    public interface ViewFactory {
        @NotNull
        NativeAdContainer create();
    }

    @Override
    public final void onResult(@NotNull AdState adState) {
    }

    static {
        NativePlacement nativePlacement;
        // Created once with a fixed id string and shared by every showNativeAd call.
        nativePlacement = new NativePlacement("IAD_PUB_PLACEMENT_ID");
        placement = nativePlacement;
    }

    public static NativeAdLoader showNativeAd(Activity activity, FrameLayout frameLayout, ViewFactory viewFactory, String str, boolean showLog, AdHelper.Listener listener) {
        // The ad chance is logged before the eligibility check, so it is recorded even for users
        // who cannot see ads.
        if (showLog) {
            Analytics.logAdChance(2, str);
        }
        NativeAdLoader nativeAd = null;
        // When canShow() is false, both the placement and the pair are null, so the method returns
        // null without touching the layout.
        BasePlacement basePlacement = AdEligibility.canShow() ? placement : null;
        Pair pair;
        if (basePlacement != null) {
            // The fetched value is kept beside the placement and decides after the show whether a
            // new load starts.
            Double value = basePlacement.fetchValue();
            pair = new Pair<>(basePlacement, value);
        } else {
            pair = null;
        }
        if (pair != null) {
            BasePlacement first = (NativePlacement) pair.getFirst();
            if (showLog) {
                first.recordShow(str);
            }
            frameLayout.setMinimumHeight(1);
            frameLayout.setVisibility(0);
            NativeAdPresenter nativeAdPresenter = instance;
            nativeAd = renderNativeAd(first, activity, frameLayout, viewFactory, str, AdFormat.NATIVE, listener);
            // A value below -0.5 starts a load with this presenter as listener. Example: -1.0
            // triggers a load, while 0.0 or -0.5 do not.
            if (((Number) pair.getSecond()).doubleValue() < -0.5 && basePlacement != null) {
                basePlacement.load(true, nativeAdPresenter);
            }
        }
        return nativeAd;
    }

    /**
     * Shared show path for native ads, with the slot, format and callback supplied by the caller.
     * It returns the consumed loader even when its show failed, and returns null when the activity
     * is finishing, when the slot is not a NativePlacement, or when no ad is ready.
     */
    public static NativeAdLoader renderNativeAd(@NotNull AdSlot adSlot, @NotNull Activity activity, @NotNull FrameLayout frameLayout, @NotNull ViewFactory viewFactory, @NotNull String str, @NotNull AdFormat format, @NotNull AdCallback callback) {
        AdapterBase networkAdapter = null;
        NativeAdLoader result = null;
        // A finishing activity is reported as SHOW_NO_ACTIVITY and returns before the layout or
        // the pool is touched.
        if (activity.isFinishing()) {
            callback.onStateChange(str, AdState.SHOW_NO_ACTIVITY, 0, null);
            return null;
        }
        frameLayout.setMinimumHeight(1);
        frameLayout.setVisibility(0);
        // Any slot that is not a NativePlacement returns null with no callback, after the frame
        // has already been made visible.
        if (!(adSlot instanceof NativePlacement)) {
            return null;
        }
        BasePlacement nativePlacement = (NativePlacement) adSlot;
        // The ad layout is built before the pool is checked, so the view factory runs even when no
        // ad is available.
        NativeAdContainer adView = viewFactory.create();
        LoaderHolder<NativeAdLoader> holder = nativePlacement.holder;
        String placementId = AppConfig.Ids.map(str);
        ShowCallback showCallback = new ShowCallback(nativePlacement, callback, str);
        AdPlacement<NativeAdLoader> defaultAdapter = holder.loader;
        // Null when the pool has nothing ready; in that case onAdMissing is called below with the
        // pool's own placement id.
        NativeAdLoader nativeAd = defaultAdapter.consumeAd(showCallback);
        if (nativeAd != null) {
            nativeAd.showCallback = showCallback;
            final AdErrorInfo adErrorInfo = nativeAd.errorInfo;
            adErrorInfo.placementId = placementId;
            adErrorInfo.format = format;
            AdReporter.reportShowRequest(adErrorInfo);
            AdItem source = nativeAd.item;
            if (source != null) {
                networkAdapter = SdkRegistry.getSdk(source.network);
            }
            // The first failing check sets the code: -20008 when the SDK is missing or not
            // initialized, -20009 when not loaded, -20010 when expired, -20011 when there is no
            // loader. Example: an ad from an uninitialized SDK reports -20008 whatever its load
            // state.
            if (networkAdapter == null || !networkAdapter.isInitialized()) {
                nativeAd.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            } else if (nativeAd.state != LoadState.OM_SUCCESS) {
                nativeAd.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD");
            } else if (!nativeAd.shouldRelease()) {
                BaseInterstitialAdapter content = nativeAd.loader;
                if (content != null) {
                    GlobalScope scope = GlobalScope.INSTANCE;
                    // The show runs from the global scope on the main thread, so this method
                    // returns before the ad is on screen.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowAdCoroutine(content, activity, frameLayout, adView, nativeAd, null));
                } else {
                    nativeAd.onShowFailed(-20011, "ERROR_AD_SHOW_NULL");
                    Unit unit = Unit.INSTANCE;
                }
            } else {
                nativeAd.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED");
            }
            result = nativeAd;
        }
        AdPlacement<NativeAdLoader> pool = defaultAdapter;
        // The pool is told the outcome after the show attempt: the consumed ad, or a miss with the
        // show callback.
        if (nativeAd != null) {
            pool.onAdConsumed(nativeAd);
        } else {
            pool.onAdMissing(defaultAdapter.placementId, showCallback);
        }
        return result;
    }
}
