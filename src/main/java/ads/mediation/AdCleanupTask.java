/*
 * Tears down one finished or failed ad load for a host. It records the error and posts an OM
 * failure event on the main dispatcher. It then reports an internal bid loss, removes the load's
 * item from the shared active list, and either releases the host or refreshes it with the items
 * that remain.
 */
package ads.mediation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import errors.ErrorInfo;
import model.AdErrorInfo;
import model.AdItem;

public final class AdCleanupTask {

    public final AdHost host;
    public final List activeAds;
    public boolean pending;

    public AdCleanupTask(AdHost host, List list) {
        this.host = host;
        this.activeAds = list;
    }

    public final void finishAd(@NotNull BaseAdLoader adLoaderBase, AdErrorInfo adErrorInfo, int i, String str) {
        AdBidCallback adBidCallback;
        AdHost host = this.host;
        List list = this.activeAds;
        // A null message is stored and passed on as "", so neither lastError nor the coroutine
        // ever sees null.
        String str2 = str == null ? "" : str;
        host.lastError = new ErrorInfo(i, str2);
        host.getClass();
        try {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OmFailedCoroutine(host, adErrorInfo, i, str2, null));

            AdItem adItem = adLoaderBase.item;
            if (adItem != null) {
                AdConfig adConfig = adItem.config;
                if (adConfig != null && (adBidCallback = adConfig.extraInfo) != null) {
                    adBidCallback.notifyResult(adLoaderBase.errorInfo, null, BidLossReason.INTERNAL);
                }
            }
            boolean isEmpty = false;
            // The list is shared, so the removal and the emptiness test both happen under its
            // lock; the result is kept in isEmpty and acted on after the lock is released.
            // Example: removing A from [A, B] leaves [B], so refresh runs; removing B next leaves
            // [], so release runs.
            synchronized (list) {
                AdItem item = adLoaderBase.item;
                list.remove(item);
                if (list.isEmpty()) {
                    isEmpty = true;
                }
            }
            if (isEmpty) {
                host.release();
            } else {
                host.refresh(list);
            }
            host.manager.flush();
        } catch (Throwable th) {
            th.printStackTrace();
            host.release();
        }
        // This runs after the try block, so it happens on both the normal path and the failure
        // path.
        AdItem item = adLoaderBase.item;
        if ((item != null && item.network == 26 ? 1 : 0) != 0) {
            this.host.onFinished();
        }
    }
}
