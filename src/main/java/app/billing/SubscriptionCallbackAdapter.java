/*
 * Bridges unit-load events to a purchase listener. Done and progress events pass straight through.
 * Each loaded unit starts purchase verification, and its outcome comes back to the same listener
 * through ForwardingLoadCallback.
 */
package app.billing;

import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionCallbackAdapter implements callbacks.UnitLoadListener {
    public final BillingManager.ResultListener callback;

    /**
     * callback must be non-null, since onDone and onProgress call it without a check.
     */
    public SubscriptionCallbackAdapter(SubscriptionActivity.PurchaseListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onDone() {
        callback.onDone();
    }

    @Override
    public final void onProgress(int i1, int i2) {
        callback.onProgress(i1, i2);
    }

    @Override
    public final void onLoad(@NotNull model.AdUnit unit) {
        HashSet hashSet = BillingManager.pendingPurchases;
        callbacks.LoadListener delegate = new ForwardingLoadCallback(callback);
        BillingManager.verifyPurchase(unit, delegate);
    }
}
