package ads;

import android.app.Activity;
import android.view.ViewGroup;

import admodel.AdErrorInfo;
import admodel.AdFormat;
import admodel.AdSource;

import async.CoroutineLauncher;
import async.DispatcherHolder;
import async.GlobalLaunchScope;

import billing.AdHelper;

import config.AppConfig;

import dispatch.IoDispatcherHolder;

import java.util.HashMap;

import kotlin.Unit;

import lang.ObservableValue;

import loaders.BannerLoaderHolder;
import loaders.LoaderHolder;

import mediation.AdContent;
import mediation.AdPool;
import ads.mediation.AdReporter;
import mediation.BannerAd;
import ads.mediation.BannerLoader;
import ads.mediation.BannerShowCoroutine;
import ads.mediation.DefaultAdapter;
import mediation.LoadState;
import mediation.NetworkAdapter;

import placement.BasePlacement;
import placement.ShowCallback;

import scheduler.CoroutineContextKey;

import sdk.NetworkRegistry;

import app.session.NotificationKind;

public final class BannerAdPresenter {

    /**
     * Banner counterpart of renderNativeAd, using the placement held by EmptyListener. When
     * BasePlacement.isEnabled() is false, nothing is touched and null is returned.
     */
    public static BannerAd showBannerAd(final Activity activity, final ViewGroup viewGroup, final String id, final boolean showLog, final AdHelper.Listener actionCallback) {
        BasePlacement adTracker = EmptyListener.tracker;
        boolean enabled = BasePlacement.isEnabled();
        NetworkAdapter networkAdapter = null;
        BannerAd result = null;
        if (enabled) {
            // The fetched value is discarded; unlike the native path, no reload follows.
            adTracker.fetchValue();

            if (showLog) {
                NotificationKind.log(3, id);
                adTracker.recordShow(id);
            }

            // 0 is View.VISIBLE.
            viewGroup.setMinimumHeight(1);
            viewGroup.setVisibility(0);

            LoaderHolder holder = (BannerLoaderHolder) adTracker.holder;
            ObservableValue<HashMap<String, String>> idMapping = AppConfig.idMapping;
            String placementId = AppConfig.Ids.map(id);

            AdFormat format = AdFormat.BANNER;

            ShowCallback showCallback = new ShowCallback(adTracker, actionCallback, id);

            DefaultAdapter defaultAdapter = (BannerLoader) holder.loader;
            BannerAd consumeAd = (BannerAd) defaultAdapter.consumeAd(showCallback);

            if (consumeAd != null) {
                consumeAd.showCallback = showCallback;
                AdErrorInfo errorInfo = consumeAd.trackInfo;
                errorInfo.placementId = placementId;
                errorInfo.format = format;

                AdReporter.reportShowRequest(errorInfo);

                AdSource source = consumeAd.source;
                if (source != null) {
                    networkAdapter = NetworkRegistry.find(source.networkName);
                }

                // Same order as the native path: SDK initialized, loaded, not expired, content
                // present. The first failure reports its code, and the banner is not shown.
                if (networkAdapter == null || !networkAdapter.isInitialized()) {
                    consumeAd.reportShowError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
                } else if (consumeAd.loadState != LoadState.OM_SUCCESS) {
                    consumeAd.reportShowError(-20009, "ERROR_AD_SHOW_NO_LOAD");
                } else if (!consumeAd.isExpired()) {
                    AdContent content = consumeAd.content;
                    if (content != null) {
                        GlobalLaunchScope scope = GlobalLaunchScope.INSTANCE;
                        CoroutineContextKey defaultDispatcher = DispatcherHolder.defaultDispatcher;
                        // The show runs asynchronously on the IO dispatcher.
                        CoroutineLauncher.launch(scope, IoDispatcherHolder.dispatcher, 0, new BannerShowCoroutine(content, activity, viewGroup, consumeAd, null), 2);
                    } else {
                        consumeAd.reportShowError(-20011, "ERROR_AD_SHOW_NULL");
                        Unit unit = Unit.INSTANCE;
                    }
                } else {
                    consumeAd.reportShowError(-20010, "ERROR_AD_SHOW_EXPIRED");
                }
                // The ad is returned even when a check above rejected its show.
                result = consumeAd;
            }
            // The pool is told about every attempt, whether consumed or missing.
            AdPool pool = defaultAdapter.pool;
            if (consumeAd != null) {
                pool.onAdConsumed(consumeAd);
            } else {
                pool.onAdMissing(defaultAdapter.slotKey, showCallback);
            }
        }
        return result;
    }

}
