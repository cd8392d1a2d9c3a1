/*
 * Suspend lambda that, when launched, calls owner.onInitComplete once and finishes without
 * suspending. create makes a fresh instance bound to the same owner, and invoke runs that
 * instance, so each launch gets its own state.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import continuations.Continuation;
import intrinsics.CoroutineSingletons;
import coroutines.CoroutineScope;
import lambdas.SuspendLambda;
import results.ResultUtils;

public final class InitCoroutine extends SuspendLambda implements Function2 {

    public final InitOwner owner;

    @Override
    public Continuation<Unit> create(Object obj, Continuation continuation) {
        return (Continuation<Unit>) (Continuation) new InitCoroutine(owner, continuation);
    }

    public InitCoroutine(InitOwner owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((InitCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure, and onInitComplete is then
        // skipped.
        ResultUtils.throwOnFailure(obj);
        owner.onInitComplete();
        return Unit.INSTANCE;
    }
}
