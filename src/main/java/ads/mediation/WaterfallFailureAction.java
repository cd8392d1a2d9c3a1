/*
 * Coroutine body that reports the waterfall task's final result to its load callback. It looks up
 * a loader for the task's ad type in the task's registry. If one exists, the callback gets
 * OM_SUCCESS with no error; otherwise it gets OM_FAILED with error -10006. With no callback set,
 * nothing is reported.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class WaterfallFailureAction extends dl.SuspendLambda implements Function2 {
    public final WaterfallTask source;

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        cl.CoroutineSingletons coroutines = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        xk.ResultKt.throwOnFailure(value);

        WaterfallTask waterfallTask = this.source;

        // The outcome depends only on whether the registry holds a loader at run time, so a loader
        // stored earlier makes this report a success.
        BaseAdLoader adLoader = waterfallTask.registry.findLoader(waterfallTask.adType);
        xd.AdLoadCallback adLoadCallback = waterfallTask.callback;
        if (adLoader != null) {
            if (adLoadCallback != null) {
                // A null error accompanies the success state.
                adLoadCallback.onResult(wd.OmState.OM_SUCCESS, (q.AdError)null);
            }
        }else if (adLoadCallback != null) {
            adLoadCallback.onResult(wd.OmState.OM_FAILED, new q.AdError(-10006, "ERROR_LOAD_WATERFALL_NONE"));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WaterfallFailureAction) (Object) create((co.CoroutineScope) scope, (bl.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public WaterfallFailureAction(WaterfallTask source, bl.Continuation completion) {
        super(2, completion);
        this.source = source;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public final bl.Continuation<Unit> create(Object obj, @org.jetbrains.annotations.NotNull bl.Continuation<?> continuation) {
        return (bl.Continuation<Unit>) (bl.Continuation) new WaterfallFailureAction(this.source, continuation);
    }

}
