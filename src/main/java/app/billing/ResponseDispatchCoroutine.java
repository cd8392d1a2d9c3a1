package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot coroutine that hands a UserInfo, which may be null, to the callback.
 */
public final class ResponseDispatchCoroutine extends suspending.SuspendLambda implements Function2 {
    public final Function1<app.login.UserInfo, Unit> callback;
    public final app.login.UserInfo result;

    public ResponseDispatchCoroutine(Function1<? super app.login.UserInfo, Unit> function, app.login.UserInfo obj, continuations.Continuation2<? super ResponseDispatchCoroutine> continuation) {
        super(2, (continuations.Continuation2) continuation);
        callback = (Function1<app.login.UserInfo, Unit>) function;
        result = obj;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj_) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, that failure is rethrown here and the callback
        // is not called.
        results.ResultUtils.throwOnFailure(obj_);
        callback.invoke(result);
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj_, Object obj__) {
        coroutines.CoroutineScope coroutineScope = (coroutines.CoroutineScope) obj_;
        continuations.Continuation2 continuation2 = (continuations.Continuation2) obj__;
        // Going through create gives each start its own instance with the same callback and
        // result.
        return ((ResponseDispatchCoroutine) (Object) create(coroutineScope, continuation2)).invokeSuspend(Unit.a);
    }

    @Override
    @NotNull
    public final continuations.Continuation2<Unit> create(Object obj_, @NotNull continuations.Continuation2<?> continuation) {
        return (continuations.Continuation2<Unit>) (continuations.Continuation2) new ResponseDispatchCoroutine(callback, result, (continuations.Continuation2) continuation);
    }
}
