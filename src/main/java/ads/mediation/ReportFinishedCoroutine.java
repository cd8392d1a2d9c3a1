/*
 * Suspend lambda of arity two. invoke builds a fresh instance through create for the given scope
 * and continuation, then runs invokeSuspend at once with Unit. The body never suspends, so it
 * returns Unit or throws.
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
import listeners.PriceListener;

/**
 * Suspend lambda that tells the owner's price listener that reporting has finished.
 */
public final class ReportFinishedCoroutine extends SuspendLambda implements Function2 {

    public final BannerOwner owner;

    @Override
    public Continuation<Unit> create(Object obj, Continuation continuation) {
        // create ignores the incoming value and copies only the owner, so each run works on its
        // own instance.
        return (Continuation<Unit>) (Continuation) new ReportFinishedCoroutine(owner, continuation);
    }

    public ReportFinishedCoroutine(BannerOwner owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type fails with
        // ClassCastException before the body runs.
        return ((ReportFinishedCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the listener is called. Without a price listener the
        // call does nothing.
        ResultUtils.throwOnFailure(obj);
        // The owner's listener is read at run time, so a listener set after the launch is still
        // called.
        PriceListener priceListener = owner.priceListener;
        if (priceListener != null) {
            priceListener.onReportFinished();
        }
        return Unit.INSTANCE;
    }
}
