/*
 * Drives one waterfall layer from start to outcome. start brings up the item's SDK through
 * AdapterBase.init, and AdInitCallback carries the loader on once the SDK is up. Every outcome is
 * posted through AdHost.post and guarded by state, so only the first of a fill, an error or a
 * time-out counts. A fill records timing, price and bid, reports them and asks the host to refresh
 * its active ads. An error goes to the cleanup task's finishAd. Later show events report to
 * AdReporter and the screen's ShowCallback.
 */
package ads.mediation;

import java.util.HashMap;
import java.util.Timer;

import ads.om.OmAdSession;
import model.AdErrorInfo;
import model.AdItem;
import sdk.SdkRegistry;

/**
 * One layer of a placement's waterfall: loads one network's ad for one item, times the load out,
 * reports how it went and, once filled, stays in the placement's cache until it is shown or
 * expires. The subclasses pick the network adapter for their ad format.
 */
public abstract class BaseAdLoader implements AdCallback {
    /** How long a filled ad may wait to be shown. */
    public static final long EXPIRE_MILLIS = 3600000L;

    public final AdItem item;
    public final AdCleanupTask cleanup;
    public final AdErrorInfo errorInfo = new AdErrorInfo();
    /** In USD per thousand impressions: the item's, until the network reports its own. */
    public double price;
    /** A price the network told before it filled (TopOn's guess for an AdMob ad). */
    public double bidPrice;
    /**
     * Starts pending and moves once, to success or to failure, never back.
     */
    public volatile LoadState state = LoadState.OM_PENDING;
    public long startTime;
    public long loadedAt;
    public long timeoutMillis;
    public Timer timeoutTimer;
    /** The item's bid, kept while the filled ad waits: win and loss notices go through it. */
    public AdConfig bidInfo;
    public AdEventListener listener;
    public OmAdSession omSession;
    public Object videoPayload;
    public boolean shown;
    public boolean expired;
    public int rewardCode;
    /** The screen's show of this ad: told of its impression, a failed show, clicks and its close. */
    public placement.ShowCallback showCallback;

    public BaseAdLoader(AdItem item, double price, AdCleanupTask cleanup) {
        this.item = item;
        this.price = price;
        this.cleanup = cleanup;
        // With no item, the time-out defaults to 15,000 ms.
        this.timeoutMillis = item != null ? item.timeout : 15000L;
        errorInfo.adData = item;
        errorInfo.price = price;
        if (item != null) {
            errorInfo.slot = item.network;
            errorInfo.requestToken = item.unitId;
        }
        if (cleanup != null) {
            errorInfo.sessionId = cleanup.host.sessionId;
            errorInfo.adType = cleanup.host.adType;
            errorInfo.placementId = cleanup.host.manager.unitId;
        }
    }

    /** Starts the network adapter on the load settings AdInitCallback made. */
    public abstract void load(HashMap config);

    /** Starts the load once the item's network SDK is up. */
    public final void start() {
        startTime = System.currentTimeMillis();
        AdInitCallback callback = new AdInitCallback(this);
        // A network with no registered SDK goes straight on to the load, on the calling thread.
        AdapterBase sdk = item != null ? SdkRegistry.getSdk(item.network) : null;
        if (sdk != null) {
            sdk.init(callback);
        } else {
            callback.onInitSuccess();
        }
    }

    public final void sendReport(HashMap config) {
        try {
            // A throwing adapter becomes a load error with code -10007, which still passes the
            // pending guard.
            load(config);
        } catch (Throwable t) {
            t.printStackTrace();
            onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    /**
     * True when the ad can no longer be shown: it did not fill, it was dropped, or it waited too
     * long. The subclasses then also release their adapter.
     */
    public boolean shouldRelease() {
        // A loader that never filled has loadedAt 0, but the state check already releases it.
        return expired || state != LoadState.OM_SUCCESS || System.currentTimeMillis() - loadedAt > EXPIRE_MILLIS;
    }

    public final void cancelTimer() {
        Timer timer = timeoutTimer;
        timeoutTimer = null;
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Ends the load with an error: the network's, a time-out (-10004) or a failed start. */
    public final void onLoadError(final int code, final String message) {
        AdHost.post(() -> {
            // A late error, after a fill or after an earlier error, is dropped here.
            if (state != LoadState.OM_PENDING) {
                return;
            }
            cancelTimer();
            state = LoadState.OM_FAILED;
            errorInfo.status = 0;
            // value holds the load time in ms: started at 1,000 and failing at 4,500 gives 3,500.
            errorInfo.value = System.currentTimeMillis() - startTime;
            AdReporter.reportInstanceRequest(errorInfo.value, code, errorInfo);
            cleanup.finishAd(this, errorInfo, code, message);
        });
    }

    @Override
    public void onAdLoaded() {
        AdHost.post(() -> {
            if (state != LoadState.OM_PENDING) {
                return;
            }
            cancelTimer();
            state = LoadState.OM_SUCCESS;
            loadedAt = System.currentTimeMillis();
            // The bid is kept only on a fill; reportShowValue needs it to send the win notice.
            bidInfo = item.config;
            errorInfo.status = 1;
            errorInfo.price = price;
            errorInfo.value = loadedAt - startTime;
            AdReporter.reportInstanceRequest(errorInfo.value, 0, errorInfo);
            if (listener != null) {
                // The price here includes any positive price the network reported before the fill,
                // for example through onLoadedWithPrice.
                listener.onPriceReport(item.unitId, price);
            }
            // Each fill asks the host to refresh with the cleanup task's active ads.
            cleanup.host.refresh(cleanup.activeAds);
        });
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        onLoadError(errorCode, errorMsg);
    }

    @Override
    public void onLoadedWithPrice(double price) {
        // The price is set before onAdLoaded posts, so the fill report carries it.
        onBidSuccess(price);
        onAdLoaded();
    }

    @Override
    public void onBidSuccess(double price) {
        // Zero or negative prices are ignored, which keeps the item's price.
        if (price > 0.0) {
            this.price = price;
        }
    }

    @Override
    public void onBidPrice(double price) {
        bidPrice = price;
    }

    /** The price a bidding network (Pangle, Audience Network) reported with its fill. */
    public void updateBid(double price) {
        onBidSuccess(price);
    }

    @Override
    public void onAdShown() {
        AdHost.post(() -> {
            // Both impression and shown events land here; the flag lets only the first one report.
            if (shown) {
                return;
            }
            shown = true;
            cleanup.host.manager.showing = true;
            AdReporter.reportShowResult(item.unitId, 0, errorInfo);
            if (showCallback != null) {
                showCallback.onShown();
            }
        });
    }

    @Override
    public void onAdImpression() {
        onAdShown();
    }

    /** A refreshed banner showed another ad. */
    public void onRefreshShown() {
        // Unlike onAdShown, this is not deduplicated: each refresh reports again.
        AdHost.post(() -> AdReporter.reportShowResult(item.unitId, 0, errorInfo));
    }

    /** The shown ad won its bid: the network hears the price. */
    public void reportShowValue(double value) {
        AdConfig bid = bidInfo;
        if (bid != null && bid.extraInfo != null) {
            // The shown value replaces the stored price before the win notice carries errorInfo.
            errorInfo.price = value;
            bid.extraInfo.notifyWin(errorInfo);
        }
    }

    @Override
    public void onShow(AdValueInfo info) {
        // Only network 4 with a positive value feeds the unit's running average.
        if (item.network == 4 && info.value > 0.0) {
            AdValueCache.averageFor(item.unitId);
            // The sample is added only if an average for the unit is in the cache after
            // averageFor.
            AdValueCache.RunningAverage average = AdValueCache.cache.get(item.unitId);
            if (average != null) {
                average.addSample(info.value);
            }
        }
    }

    @Override
    public void onShowFailed(final int errorCode, String errorMsg) {
        AdHost.post(() -> {
            // Failed shows are reported with the network's code; 0 is the success code that
            // onAdShown uses.
            AdReporter.reportShowResult(item.unitId, errorCode, errorInfo);
            if (showCallback != null) {
                showCallback.onShowFailed(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void onAdClicked() {
        // The networks count clicks themselves; the mediation reports none. A return to the app
        // soon after (AppLifecycleObserver) is reported with this ad's load report.
        AdHost.post(() -> {
            AdStateHolder.lastTime = System.currentTimeMillis();
            AdStateHolder.errorInfo = errorInfo;
            AdStateHolder.adId = AdStateHolder.requestId;
            if (showCallback != null) {
                showCallback.onClicked();
            }
        });
    }

    @Override
    public void onAdDismissed() {
        onAdClosed();
    }

    @Override
    public void onAdClosed() {
        AdHost.post(() -> {
            // Clears the showing flag that onAdShown set.
            cleanup.host.manager.showing = false;
            if (listener != null) {
                listener.onAdClose();
            }
            if (showCallback != null) {
                showCallback.onClosed();
            }
        });
    }

    @Override
    public void onRewardCode(int code) {
        rewardCode = code;
    }

    @Override
    public void onToponCustomUnReady() {
        // Marks the ad expired, so AdSlot drops it through shouldRelease the next time it looks.
        expired = true;
    }
}
