package ads.mediation;

import callbacks.LoadCallback;
import continuations.Continuation2;
import coroutines.CoroutineScope;
import errors.ErrorInfo;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import model.OmStatus;
import org.jetbrains.annotations.NotNull;
import results.ResultUtils;

/**
 * Coroutine body that reports a failed load with code -10006 to the loader's callback. It never
 * suspends.
 */
public final class WaterfallNoneLoader extends SuspendLambda implements Function2 {

    public final AbstractAdLoader loader;

    public WaterfallNoneLoader(AbstractAdLoader loader, Continuation2 continuation) {
        super(2, continuation);
        this.loader = loader;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new WaterfallNoneLoader(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a fresh copy built by create, so each launch has its own continuation.
        return ((WaterfallNoneLoader) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before any callback runs.
        ResultUtils.throwOnFailure(result);
        LoadCallback loadCallback = this.loader.loadCallback;
        // The callback is optional; with none set the failure is dropped.
        if (loadCallback != null) {
            loadCallback.onFailure(OmStatus.OM_FAILED, new ErrorInfo(-10006, "ERROR_LOAD_WATERFALL_NONE"));
        }
        return Unit.INSTANCE;
    }
}
