/*
 * Coroutine that retries verification for each unit in the shared pending-purchases set and passes
 * no listener, so nothing is reported back from here. It never suspends, and units are handled one
 * after another in a single run.
 */
package app.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PendingFlushTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public PendingFlushTask(kotlin.coroutines.Continuation<? super PendingFlushTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj_) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj_);
        HashSet hashSet = BillingManager.pendingPurchases;
        // Iterates over a copy, so the loop is unaffected if the shared set is changed while units
        // are being verified.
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
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj_, Object obj__) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj_;
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj__;
        // Builds the new task directly instead of going through create. The result is the same,
        // because the task captures no state.
        return new PendingFlushTask(continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj_, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new PendingFlushTask((kotlin.coroutines.Continuation) continuation);
    }
}
