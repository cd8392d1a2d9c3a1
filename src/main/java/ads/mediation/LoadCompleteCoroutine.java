package ads.mediation;

import continuation.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;
import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot coroutine that completes a splash load by calling finishLoad.
 */
public final class LoadCompleteCoroutine extends SuspendLambda implements Function2 {
    public final SplashAdapter listener;

    public LoadCompleteCoroutine(SplashAdapter listener, Continuation2 continuation) {
        super(2, continuation);
        this.listener = listener;
    }

    /**
     * Each launch gets a fresh instance bound to the same listener.
     */
    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new LoadCompleteCoroutine(this.listener, continuation);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        return ((LoadCompleteCoroutine) this.create((CoroutineScope) value, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * There is no suspension point, so this always finishes in one call. A failed incoming result
     * is rethrown by throwOnFailure before finishLoad runs.
     */
    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultUtils.throwOnFailure(value);

        this.listener.finishLoad();

        return Unit.INSTANCE;
    }
}
