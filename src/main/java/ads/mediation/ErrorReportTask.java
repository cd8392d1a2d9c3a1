/*
 * Coroutine body that hands an error code and message to the loader's errorListener as an
 * ErrorInfo. It captures the loader, code and message at construction. create copies them into a
 * fresh instance bound to a new continuation, and invoke then runs that copy.
 */
package ads.mediation;

import callbacks.ErrorListener;
import continuations.Continuation2;
import coroutines.CoroutineScope;
import errors.ErrorInfo;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import org.jetbrains.annotations.NotNull;
import results.ResultUtils;

public final class ErrorReportTask extends SuspendLambda implements Function2 {

    public final AdLoader loader;

    public final int code;

    public final String message;

    public ErrorReportTask(AdLoader loader, int code, String message, Continuation2 continuation) {
        super(2, continuation);
        this.loader = loader;
        this.code = code;
        this.message = message;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new ErrorReportTask(this.loader, this.code, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ErrorReportTask) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // There is no suspension point, so the body runs once: a failed result is rethrown, and if
        // no listener is set the error is dropped and Unit is returned.
        ResultUtils.throwOnFailure(result);
        ErrorListener errorListener = this.loader.errorListener;
        if (errorListener != null) {
            errorListener.onError(new ErrorInfo(this.code, this.message));
        }
        return Unit.INSTANCE;
    }
}
