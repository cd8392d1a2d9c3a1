/*
 * Receives batches of ad info and starts purchase verification for each entry's unit. The
 * forwarding callback it builds ends in a listener that ignores every result, and start and finish
 * do nothing.
 */
package app.billing;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BatchLoadListener implements callbacks.BatchListener {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onBatch(@NotNull List<model.AdInfo> list) {
        for (model.AdInfo info : list) {
            HashSet hashSet = BillingManager.pendingPurchases;
            callbacks.LoadListener delegate = new ForwardingLoadCallback(new NoOpLoadCallback());
            BillingManager.verifyPurchase(info.unit, delegate);
        }
    }

    @Override
    public final void onFinish() {
    }
}
