package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot coroutine that hands an OrderInfo to the callback. The OrderInfo is null after a
 * fallback or a parse failure.
 */
public final class DeliverItemCoroutine extends suspending.SuspendLambda implements Function2 {
    public final Function1<app.login.OrderInfo, Unit> callback;
    public final app.login.OrderInfo item;

    public DeliverItemCoroutine(Function1<? super app.login.OrderInfo, Unit> function, app.login.OrderInfo obj, continuations.Continuation2<? super DeliverItemCoroutine> continuation) {
        super(2, (continuations.Continuation2) continuation);
        callback = (Function1<app.login.OrderInfo, Unit>) function;
        item = obj;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj_) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, that failure is rethrown here and the callback
        // is not called.
        results.ResultUtils.throwOnFailure(obj_);
        callback.invoke(item);
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj_, Object obj__) {
        coroutines.CoroutineScope coroutineScope = (coroutines.CoroutineScope) obj_;
        continuations.Continuation2 continuation2 = (continuations.Continuation2) obj__;
        // Going through create gives each start its own instance with the same callback and item.
        return ((DeliverItemCoroutine) (Object) create(coroutineScope, continuation2)).invokeSuspend(Unit.a);
    }

    @Override
    @NotNull
    public final continuations.Continuation2<Unit> create(Object obj_, @NotNull continuations.Continuation2<?> continuation) {
        return (continuations.Continuation2<Unit>) (continuations.Continuation2) new DeliverItemCoroutine(callback, item, (continuations.Continuation2) continuation);
    }
}
