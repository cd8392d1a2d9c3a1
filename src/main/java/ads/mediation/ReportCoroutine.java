/*
 * Suspend lambda that calls onAdLoaded on a NativeAdCallback when launched and completes in one
 * step with no suspension. create binds a new instance to the same callback, and invoke builds and
 * runs that instance. The callback therefore fires once per launch, on whatever dispatcher the
 * launcher chose.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ReportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdCallback callback;

    public ReportCoroutine(NativeAdCallback nativeAdCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = nativeAdCallback;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ReportCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, and the callback is then not notified.
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.onAdLoaded();
        return Unit.INSTANCE;
    }
}
