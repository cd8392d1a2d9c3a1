/*
 * Coroutine body that tells a loader's event listener its ad was closed. invoke builds a fresh
 * instance bound to the given continuation through create and runs its invokeSuspend at once. That
 * body rethrows a failed incoming result and then calls onAdClose on the loader's listener. If no
 * listener is set, nothing is sent.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdCloseAction extends dl.SuspendLambda implements Function2 {
    public final BaseAdLoader loader;

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        cl.CoroutineSingletons suspended = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        xk.ResultKt.throwOnFailure(value);
        xd.AdEventListener listener = this.loader.listener;
        // The listener is read when the coroutine runs, not when it was built. A listener cleared
        // in between, for example by AdLoaderSelector.releaseLoader, gets no close event.
        if (listener != null) {
            listener.onAdClose();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdCloseAction) (Object) create((co.CoroutineScope) scope, (bl.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public AdCloseAction(BaseAdLoader loader, bl.Continuation completion) {
        super(2, completion);
        this.loader = loader;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public final bl.Continuation<Unit> create(Object obj, @org.jetbrains.annotations.NotNull bl.Continuation<?> continuation) {
        return (bl.Continuation<Unit>) (bl.Continuation) new AdCloseAction(this.loader, continuation);
    }

}
