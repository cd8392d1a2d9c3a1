/*
 * Coroutine body that hands one order-info value, possibly null, to a callback and finishes. It
 * has no suspension point, so it just invokes the callback once on whatever dispatcher launched
 * it. Launching code builds it with a null continuation, and create makes a copy bound to the real
 * continuation before it runs.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DeliverItemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<app.login.OrderInfo, Unit> callback;
    public final app.login.OrderInfo item;

    public DeliverItemCoroutine(Function1<? super app.login.OrderInfo, Unit> function, app.login.OrderInfo obj, kotlin.coroutines.Continuation<? super DeliverItemCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        callback = (Function1<app.login.OrderInfo, Unit>) function;
        item = obj;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj_) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the callback is not reached in
        // that case.
        kotlin.ResultKt.throwOnFailure(obj_);
        callback.invoke(item);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj_, Object obj__) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj_;
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj__;
        // Runs a fresh copy from create rather than this instance; the copy keeps the captured
        // callback and item.
        return ((DeliverItemCoroutine) (Object) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj_, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DeliverItemCoroutine(callback, item, (kotlin.coroutines.Continuation) continuation);
    }
}
