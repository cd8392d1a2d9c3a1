/*
 * A suspend lambda that, when run, calls callback with the result and code it captured. create
 * clones it onto a fresh completion, and invoke creates that clone and runs its body at once. The
 * body never suspends, so the callback runs on the caller's thread and Unit is returned.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.login.ApiResponse;

/**
 * Carries one result and error code to the callback; b makes a copy bound to a new completion, and
 * n runs that copy.
 */
public final class ApiResultNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int code;
    public final Function2<ApiResponse, Integer, Unit> callback;
    public final ApiResponse result;

    /**
     * Arity 2 matches Function2; the cast only narrows the callback's generic bounds.
     */
    public ApiResultNotifier(Function2<? super ApiResponse, ? super Integer, Unit> cb, ApiResponse result, int errorCode, kotlin.coroutines.Continuation<? super ApiResultNotifier> $completion) {
        super(2, (kotlin.coroutines.Continuation) $completion);
        this.callback = (Function2<ApiResponse, Integer, Unit>) cb;
        this.result = result;
        this.code = errorCode;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ApiResultNotifier(this.callback, this.result, this.code, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ApiResultNotifier) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the callback is not called in
        // that case.
        kotlin.ResultKt.throwOnFailure($result);
        // The callback is called without a null check, so it must be non-null; result may be null.
        Function2<ApiResponse, Integer, Unit> function2 = this.callback;
        ApiResponse apiResponse = this.result;
        // Boxed because Function2 takes object arguments.
        Integer errorCode = new Integer(this.code);
        function2.invoke(apiResponse, errorCode);
        return Unit.INSTANCE;
    }
}
