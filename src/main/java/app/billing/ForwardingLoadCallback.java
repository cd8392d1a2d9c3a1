package app.billing;

import java.util.HashSet;

/**
 * Adapts a LoadListener to a ResultListener. The callback may be null, and then errors are
 * dropped.
 */
public final class ForwardingLoadCallback implements callbacks.LoadListener {
    public final BillingManager.ResultListener callback;

    public ForwardingLoadCallback(BillingManager.ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(int i) {
        BillingManager.ResultListener listener = callback;
        if (listener != null) {
            // Errors arrive as progress, with the error code first and 0 second.
            listener.onProgress(i, 0);
        }
    }

    @Override
    public final void onSuccess() {
        HashSet hashSet = BillingManager.pendingPurchases;
        ResultNotifier notifier = new ResultNotifier(callback);
        // While verifying is true, further successes start no new report task.
        if (!BillingManager.verifying.getAndSet(true)) {
            long startTime = System.currentTimeMillis();
            runtime.LongRef longRef = new runtime.LongRef();
            runtime.IntRef intRef = new runtime.IntRef();
            intRef.element = 1;
            coroutines.CoroutineLauncher.launch(coroutines.Dispatchers.INSTANCE, coroutines.DispatcherHolder.DEFAULT, 0, new ReportLoadTask(startTime, longRef, notifier, intRef, null), 2);
        }
    }
}
