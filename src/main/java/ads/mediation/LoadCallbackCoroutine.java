/*
 * Wraps a TradPlus interstitial adapter's load completion in a coroutine body, so
 * InterstitialListener can launch it and have onAdLoaded run from a dispatcher.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that calls adapter.onAdLoaded once, with no suspension.
 */
public final class LoadCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed on to every copy made by create, so all copies report to the same adapter.
     */
    public final TradPlusInterstitialAdapter adapter;

    public LoadCallbackCoroutine(TradPlusInterstitialAdapter adapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    /**
     * Builds a fresh copy bound to the given continuation; the receiver object is not used.
     */
    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new LoadCallbackCoroutine(adapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a new copy and runs it at once with Unit as the resume value.
        return ((LoadCallbackCoroutine) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before onAdLoaded is called.
        kotlin.ResultKt.throwOnFailure(obj);

        adapter.onAdLoaded();
        return Unit.INSTANCE;
    }
}
