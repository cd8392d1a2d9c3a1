/*
 * A coroutine body that, when it runs, adds one AdUnit to BillingManager.pendingPurchases. create
 * copies the captured purchase into a fresh instance bound to the given continuation, and invoke
 * builds that instance and runs it at once with Unit as its input.
 */
package app.billing;

import model.AdUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AddPurchaseTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdUnit purchase;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // If the resumed value is a failure it is rethrown here, so a failed resumption never
        // reaches the set.
        kotlin.ResultKt.throwOnFailure(result);
        AdUnit purchase = this.purchase;
        // A null purchase is skipped. pendingPurchases is a HashSet, so an AdUnit equal to one
        // already held is not added again.
        if (purchase != null) {
            BillingManager.pendingPurchases.add(purchase);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddPurchaseTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public AddPurchaseTask(AdUnit purchase, kotlin.coroutines.Continuation<? super AddPurchaseTask> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.purchase = purchase;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        // The captured purchase is carried over, so each created coroutine adds the same AdUnit.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AddPurchaseTask(purchase, (kotlin.coroutines.Continuation) completion);
    }
}
