/*
 * Shows a ready banner from the shared banner placement inside a given container, or records why
 * it could not. The call checks eligibility, optionally logs the ad chance, makes the container
 * visible, and then takes one loaded banner from the placement's pool. That banner must pass three
 * checks in a fixed order before a main-thread coroutine shows it: an initialized network SDK, a
 * successful load, and not being expired. Each failed check is reported on the banner itself with
 * a negative code. After the attempt, the pool is told either that an ad was consumed or that none
 * was available.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import model.AdErrorInfo;
import admodel.AdFormat;
import model.AdItem;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import billing.AdHelper;

import config.AppConfig;

import ads.mediation.AdapterBase;

import java.util.HashMap;

import kotlin.Unit;

import ads.mediation.AdPlacement;

import loaders.LoaderHolder;

import ads.mediation.BaseInterstitialAdapter;
import ads.mediation.AdReporter;
import ads.mediation.BannerLoader;
import ads.mediation.BannerShowCoroutine;
import ads.mediation.LoadState;

import placement.BasePlacement;
import placement.ShowCallback;

import kotlinx.coroutines.CoroutineStart;

import sdk.SdkRegistry;

import app.billing.Analytics;

public final class BannerAdPresenter {

    /**
     * Banner counterpart of renderNativeAd, using the placement held by EmptyListener. When
     * AdEligibility.canShow() is false (a VIP user), nothing is touched and null is returned.
     */
    public static BannerLoader showBannerAd(final Activity activity, final ViewGroup viewGroup, final String id, final boolean showLog, final AdHelper.Listener actionCallback) {
        BasePlacement adTracker = EmptyListener.tracker;
        boolean enabled = AdEligibility.canShow();
        AdapterBase networkAdapter = null;
        BannerLoader result = null;
        if (enabled) {
            adTracker.fetchValue();

            if (showLog) {
                Analytics.logAdChance(3, id);
                adTracker.recordShow(id);
            }

            // A minimum height of 1 and visibility 0 (View.VISIBLE) keep the container in layout
            // before the banner view is attached.
            viewGroup.setMinimumHeight(1);
            viewGroup.setVisibility(0);

            LoaderHolder<BannerLoader> holder = adTracker.holder;
            // The mapped placement id and the BANNER format are written into the ad's error info
            // so that the show-request report and any later failure carry them.
            String placementId = AppConfig.Ids.map(id);

            AdFormat format = AdFormat.BANNER;

            ShowCallback showCallback = new ShowCallback(adTracker, actionCallback, id);

            AdPlacement<BannerLoader> defaultAdapter = holder.loader;
            // Returns null when the pool has no ready banner; result then stays null and
            // onAdMissing is called below.
            BannerLoader consumeAd = defaultAdapter.consumeAd(showCallback);

            if (consumeAd != null) {
                consumeAd.showCallback = showCallback;
                AdErrorInfo errorInfo = consumeAd.errorInfo;
                errorInfo.placementId = placementId;
                errorInfo.format = format;

                AdReporter.reportShowRequest(errorInfo);

                AdItem source = consumeAd.item;
                if (source != null) {
                    networkAdapter = SdkRegistry.getSdk(source.network);
                }

                // The first check that fails decides the code: -20008 when the SDK is missing or
                // not initialized, -20009 when not loaded, -20010 when expired, -20011 when there
                // is no adapter. Example: an initialized SDK with a state other than OM_SUCCESS
                // gives -20009 even if the banner has also expired.
                if (networkAdapter == null || !networkAdapter.isInitialized()) {
                    consumeAd.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
                } else if (consumeAd.state != LoadState.OM_SUCCESS) {
                    consumeAd.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD");
                } else if (!consumeAd.shouldRelease()) {
                    BaseInterstitialAdapter content = consumeAd.adapter;
                    if (content != null) {
                        GlobalScope scope = GlobalScope.INSTANCE;
                        // The show runs asynchronously on the main thread.
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerShowCoroutine(content, activity, viewGroup, consumeAd, null));
                    } else {
                        consumeAd.onShowFailed(-20011, "ERROR_AD_SHOW_NULL");
                        Unit unit = Unit.INSTANCE;
                    }
                } else {
                    consumeAd.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED");
                }
                // A consumed banner is returned even when its show failed, so the caller still
                // gets the loader.
                result = consumeAd;
            }
            AdPlacement<BannerLoader> pool = defaultAdapter;
            // The pool hears back after the show attempt, either with the consumed banner or with
            // a miss for the pool's own placement id.
            if (consumeAd != null) {
                pool.onAdConsumed(consumeAd);
            } else {
                pool.onAdMissing(defaultAdapter.placementId, showCallback);
            }
        }
        return result;
    }

}
