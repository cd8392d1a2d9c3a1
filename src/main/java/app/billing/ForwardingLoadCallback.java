/*
 * Adapts load outcomes to a ResultListener. An error is reported as progress with the error code
 * and a zero second value. Success starts one background reporting task unless one is already
 * running.
 */
package app.billing;

import java.util.HashSet;

public final class ForwardingLoadCallback implements callbacks.LoadListener {
    public final BillingManager.ResultListener callback;

    public ForwardingLoadCallback(BillingManager.ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(int i) {
        BillingManager.ResultListener listener = callback;
        if (listener != null) {
            listener.onProgress(i, 0);
        }
    }

    @Override
    public final void onSuccess() {
        HashSet hashSet = BillingManager.pendingPurchases;
        ResultNotifier notifier = new ResultNotifier(callback);
        // getAndSet acts as a one-shot gate: while the flag is still true, a later success
        // launches nothing, and that caller's notifier is not used.
        if (!BillingManager.verifying.getAndSet(true)) {
            long startTime = System.currentTimeMillis();
            kotlin.jvm.internal.Ref.LongRef longRef = new kotlin.jvm.internal.Ref.LongRef();
            kotlin.jvm.internal.Ref.IntRef intRef = new kotlin.jvm.internal.Ref.IntRef();
            intRef.element = 1;
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportLoadTask(startTime, longRef, notifier, intRef, null));
        }
    }
}
