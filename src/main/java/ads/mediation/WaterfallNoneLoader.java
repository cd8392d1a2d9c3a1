/*
 * Coroutine body that tells the loader's loadCallback the load failed, with LoadState.OM_FAILED
 * and error -10006, ERROR_LOAD_WATERFALL_NONE. create copies the loader into an instance bound to
 * a new continuation, and invoke runs that copy.
 */
package ads.mediation;

import callbacks.LoadCallback;
import errors.ErrorInfo;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class WaterfallNoneLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AbstractAdLoader loader;

    public WaterfallNoneLoader(AbstractAdLoader loader, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WaterfallNoneLoader(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WaterfallNoneLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // There is no suspension point: a failed result is rethrown; otherwise the failure is
        // delivered once, or dropped if no loadCallback is set, and Unit is returned.
        kotlin.ResultKt.throwOnFailure(result);
        LoadCallback loadCallback = this.loader.loadCallback;
        if (loadCallback != null) {
            loadCallback.onResult(LoadState.OM_FAILED, new ErrorInfo(-10006, "ERROR_LOAD_WATERFALL_NONE"));
        }
        return Unit.INSTANCE;
    }
}
