/*
 * Coroutine body that passes one user-info value, possibly null, to a callback and finishes. It
 * has no suspension point, so the callback runs once on whatever dispatcher launched it. It is
 * built with a null continuation and copied through create when started.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ResponseDispatchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<app.login.UserInfo, Unit> callback;
    public final app.login.UserInfo result;

    public ResponseDispatchCoroutine(Function1<? super app.login.UserInfo, Unit> function, app.login.UserInfo obj, kotlin.coroutines.Continuation<? super ResponseDispatchCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        callback = (Function1<app.login.UserInfo, Unit>) function;
        result = obj;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj_) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before the callback is reached.
        kotlin.ResultKt.throwOnFailure(obj_);
        // An exception from the callback propagates out of the coroutine to its scope's handler.
        callback.invoke(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj_, Object obj__) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj_;
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj__;
        // Runs a copy made by create, which carries the callback and result over to the new
        // continuation.
        return ((ResponseDispatchCoroutine) (Object) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj_, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ResponseDispatchCoroutine(callback, result, (kotlin.coroutines.Continuation) continuation);
    }
}
