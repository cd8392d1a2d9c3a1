/*
 * Coroutine body that calls onAdEvent on the waterfall task's load callback, if one is set when it
 * runs. invoke makes a fresh instance through create with the given continuation and runs it
 * straight away. A failed incoming result is rethrown before the callback is touched.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CallbackNotifyAction extends dl.SuspendLambda implements Function2 {
    public final WaterfallTask host;

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        cl.CoroutineSingletons suspended = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        xk.ResultKt.throwOnFailure(value);
        // The callback is read at run time, so whatever was set or cleared after launch is what
        // counts.
        xd.AdLoadCallback adLoadCallback = this.host.callback;
        if (adLoadCallback != null) {
            adLoadCallback.onAdEvent();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackNotifyAction) (Object) create((co.CoroutineScope) scope, (bl.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public CallbackNotifyAction(WaterfallTask host, bl.Continuation completion) {
        super(2, completion);
        this.host = host;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public final bl.Continuation<Unit> create(Object obj, @org.jetbrains.annotations.NotNull bl.Continuation<?> continuation) {
        return (bl.Continuation<Unit>) (bl.Continuation) new CallbackNotifyAction(this.host, continuation);
    }

}
