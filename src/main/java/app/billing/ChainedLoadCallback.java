/*
 * Wraps a load listener for one ad unit. On each outcome it first launches a task for the unit on
 * the IO dispatcher, using a different task class for error and for success. It then passes the
 * same outcome to the next listener, if one was given.
 */
package app.billing;

import java.util.HashSet;

public final class ChainedLoadCallback implements callbacks.LoadListener {
    public final model.AdUnit item;
    public final callbacks.LoadListener callback;

    public ChainedLoadCallback(model.AdUnit unit, callbacks.LoadListener next) {
        item = unit;
        callback = next;
    }

    @Override
    public final void onError(int error) {
        HashSet hashSet = BillingManager.pendingPurchases;
        // The task is launched without waiting, so the next listener may be told before the task
        // has run.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RemovePurchaseTask(item, null));
        callbacks.LoadListener listener = callback;
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public final void onSuccess() {
        HashSet set = BillingManager.pendingPurchases;
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AddPurchaseTask(item, null));
        callbacks.LoadListener listener = callback;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
