package app.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Re-verifies every pending purchase and discards the results, since no listener is passed.
 */
public final class PendingFlushTask extends suspending.SuspendLambda implements Function2 {

    public PendingFlushTask(continuations.Continuation2<? super PendingFlushTask> continuation) {
        super(2, (continuations.Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj_) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj_);
        HashSet hashSet = BillingManager.pendingPurchases;
        // The loop iterates over a copy. Changes to pendingPurchases during the loop therefore
        // cannot raise ConcurrentModificationException.
        Iterator iterator = new ArrayList(hashSet).iterator();
        while (iterator.hasNext()) {
            model.AdUnit adUnit = (model.AdUnit) iterator.next();
            try {
                HashSet hashSet2 = BillingManager.pendingPurchases;
                BillingManager.verifyPurchase(adUnit, null);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj_, Object obj__) {
        coroutines.CoroutineScope coroutineScope = (coroutines.CoroutineScope) obj_;
        continuations.Continuation2 continuation2 = (continuations.Continuation2) obj__;
        // Each start builds a fresh instance, so no state is shared between runs.
        return new PendingFlushTask(continuation2).invokeSuspend(Unit.a);
    }

    @Override
    @NotNull
    public final continuations.Continuation2<Unit> create(Object obj_, @NotNull continuations.Continuation2<?> continuation) {
        return (continuations.Continuation2<Unit>) (continuations.Continuation2) new PendingFlushTask((continuations.Continuation2) continuation);
    }
}
