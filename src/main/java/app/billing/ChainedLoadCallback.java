package app.billing;

import java.util.HashSet;

/**
 * Records the unit's outcome in the pending set, then forwards the event to the next listener.
 */
public final class ChainedLoadCallback implements callbacks.LoadListener {
    public final model.AdUnit item;
    public final callbacks.LoadListener callback;

    public ChainedLoadCallback(model.AdUnit unit, ForwardingLoadCallback next) {
        item = unit;
        callback = next;
    }

    @Override
    public final void onError(int error) {
        HashSet hashSet = BillingManager.pendingPurchases;
        coroutines.Dispatchers dispatchers = coroutines.Dispatchers.INSTANCE;
        scheduling.CoroutineContextKey key = coroutines.DispatcherHolder.KEY;
        // The removal is only launched on IO. It may finish after the next listener's onError has
        // already run.
        coroutines.CoroutineLauncher.launch(dispatchers, dispatching.IoDispatcherHolder.IO, 0, new RemovePurchaseTask(item, null), 2);
        callbacks.LoadListener listener = callback;
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public final void onSuccess() {
        HashSet set = BillingManager.pendingPurchases;
        coroutines.Dispatchers dispatchers = coroutines.Dispatchers.INSTANCE;
        scheduling.CoroutineContextKey key = coroutines.DispatcherHolder.KEY;
        // Likewise, the next listener does not wait for the add to finish.
        coroutines.CoroutineLauncher.launch(dispatchers, dispatching.IoDispatcherHolder.IO, 0, new AddPurchaseTask(item, null), 2);
        callbacks.LoadListener listener = callback;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
