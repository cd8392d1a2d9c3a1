/*
 * Drives loading for one placement. onLoadResult runs on the main thread and does one of three
 * things: reports an ad already cached, hands off the case with no configured items, or starts an
 * AdHost. The host later calls onFinished, which moves every filled layer into the slot and
 * records the outcome. The outcome waits in result and error until flush gives it to the latest
 * callback. flush holds it while ready is false, so setReady(true) releases a held outcome. All of
 * this state is touched on the main thread through AdHost.post.
 */
package ads.mediation;

import com.openmediation.sdk.api.toponCustom.ToponNotify;

import java.util.List;

import callbacks.LoadCallback;
import errors.ErrorInfo;
import model.AdItem;
import model.AdStateSet;

/**
 * Loads the ads of one placement: runs its waterfall (AdHost) when asked, keeps every ad that
 * filled in the placement's cache, and tells the caller how the load ended. The subclasses make
 * the layers for their ad format.
 */
public abstract class AbstractAdLoader<T extends BaseAdLoader> implements AdLifecycleCallback {
    public final String unitId;
    public final AdSlot<T> slot;
    /**
     * The callback of the latest onLoadResult call that passed one; a null callback keeps the
     * previous one.
     */
    public LoadCallback loadCallback;
    /** The running load, or null. */
    public AdHost host;
    /** False while the app is in the background: a finished load is told on its return. */
    public boolean ready = true;
    public boolean showing;
    /**
     * An outcome not yet delivered; flush clears it so it is delivered only once.
     */
    private LoadState result;
    private ErrorInfo error;

    public AbstractAdLoader(String unitId, AdSlot<T> slot) {
        this.unitId = unitId;
        this.slot = slot;
    }

    public abstract BaseAdLoader createAd(AdItem item, double price, AdCleanupTask cleanup);

    /** Loads the placement, unless it is loading already or its cache holds an ad. */
    @Override
    public void onLoadResult(final boolean autoShow, final LoadCallback callback) {
        AdHost.post(() -> {
            // Replaced even while a load is running, so the running load reports to the newest
            // caller.
            if (callback != null) {
                loadCallback = callback;
            }
            // A request made during a load does not start another one; it waits for the running
            // host.
            if (host != null) {
                return;
            }
            // An ad already in the cache counts as a success without any network work.
            if (slot.getAd(unitId) != null) {
                result = LoadState.OM_SUCCESS;
                flush();
                return;
            }
            AdStateSet.Entry entry = AdStateHolder.find(unitId);
            List<AdItem> items = entry != null ? entry.items : null;
            if (items == null || items.isEmpty()) {
                // host stays null here, so a later request tries the lookup again.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new WaterfallNoneLoader(this, null));
                return;
            }
            host = new AdHost(this, entry.adType, items);
            host.start();
        });
    }

    /** The waterfall ended: the filled ads go to the cache, best first. */
    void onFinished(AdHost finished, BaseAdLoader best, ErrorInfo lastError) {
        // Cleared only if host is still this load, so a finished load cannot clear a different
        // one.
        if (host == finished) {
            host = null;
        }
        // Every filled layer is cached, not just the best, in the order the layers were started.
        for (BaseAdLoader layer : finished.layers) {
            if (layer.state == LoadState.OM_SUCCESS) {
                slot.add(unitId, (T) layer);
            }
        }
        if (best != null) {
            AdReporter.reportPingBack(best.item.unitId, 0, best.errorInfo);
            result = LoadState.OM_SUCCESS;
        } else {
            // With no fill, the error is the last one a layer reported, or a generic -10006 error
            // when none was recorded.
            error = lastError != null ? lastError : new ErrorInfo(-10006, "ERROR_LOAD_WATERFALL_NONE");
            // A host is made only for a non-empty item list, and its first round then has at least
            // one item, so layers is never empty here.
            BaseAdLoader last = finished.layers.get(finished.layers.size() - 1);
            AdReporter.reportPingBack(last.item.unitId, error.code, last.errorInfo);
            result = LoadState.OM_FAILED;
        }
        flush();
    }

    /** Tells the caller how the last load ended, once the app is in the foreground. */
    public void flush() {
        // Nothing is sent while ready is false or when no outcome is held; the outcome waits for
        // setReady(true).
        if (!ready || result == null) {
            return;
        }
        LoadState state = result;
        ErrorInfo reported = error;
        // Cleared before the callback runs, so the same outcome is never delivered twice, even if
        // the callback starts another load.
        result = null;
        error = null;
        if (loadCallback != null) {
            loadCallback.onResult(state, reported);
        }
    }

    @Override
    public boolean isReady() {
        // Ready means the slot's cache holds an ad for this unit, whether or not a load is
        // running.
        return slot.getAd(unitId) != null;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean isLoading() {
        return host != null;
    }

    @Override
    public void setReady(boolean ready) {
        AdHost.post(() -> {
            this.ready = ready;
            flush();
        });
    }

    /** The app went to the background during a load (AppLifecycleObserver). */
    @Override
    public void onAdClicked() {
        // Only sets ready to false, which holds back any outcome until setReady(true).
        AdHost.post(() -> ready = false);
    }

    /** Notices of the TopOn custom adapters; this loader does not take part in TopOn's waterfall. */
    @Override
    public void notifyEvent(ToponNotify event) {
    }
}
