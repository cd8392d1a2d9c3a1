/*
 * Coroutine body that calls the splash adapter's onAdLoaded when it runs; TradPlusSplashListener
 * launches it so the load callback is delivered asynchronously. create builds a fresh instance
 * bound to the same adapter, and invoke creates one and runs it immediately.
 */
package ads.mediation;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class LoadCompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashAdapter listener;

    public LoadCompleteCoroutine(SplashAdapter listener, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadCompleteCoroutine(this.listener, continuation);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        return ((LoadCompleteCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed result passed in on resume is rethrown here, so onAdLoaded runs only on
        // success.
        kotlin.ResultKt.throwOnFailure(value);

        this.listener.onAdLoaded();

        return Unit.INSTANCE;
    }
}
