package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.login.ApiResponse;

/**
 * Carries one result and error code to the callback; b makes a copy bound to a new completion, and
 * n runs that copy.
 */
public final class ResultNotifier extends dl.f_2 implements Function2 {
    public final int code;
    public final Function2<ApiResponse, Integer, Unit> callback;
    public final ApiResponse result;

    public ResultNotifier(Function2<? super ApiResponse, ? super Integer, Unit> cb, ApiResponse result, int errorCode, bl.d_2<? super ResultNotifier> $completion) {
        super(2, (bl.d_2) $completion);
        this.callback = (Function2<ApiResponse, Integer, Unit>) cb;
        this.result = result;
        this.code = errorCode;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> completion) {
        return (bl.d_2<Unit>) (bl.d_2) new ResultNotifier(this.callback, this.result, this.code, (bl.d_2) completion);
    }

    @Override
    public final Object n(Object p1, Object p2) {
        return ((ResultNotifier) (Object) b(p1, (bl.d_2) p2)).l(Unit.a);
    }

    @Override
    public final Object l(@NotNull Object $result) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a($result);
        // The callback is called without a null check, so it must be non-null; result may be null.
        Function2<ApiResponse, Integer, Unit> function2 = this.callback;
        ApiResponse apiResponse = this.result;
        Integer errorCode = new Integer(this.code);
        function2.n(apiResponse, errorCode);
        return Unit.a;
    }
}
