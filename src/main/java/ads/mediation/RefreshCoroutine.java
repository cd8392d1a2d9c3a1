/*
 * Delivers a price update for a banner. When run, it passes the owner's info and the price stored
 * on the given ItemPanelView to the owner's priceListener, if one is set. Nothing happens when no
 * listener is registered. Each launch works on a new instance that create binds to the same owner
 * and panel.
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

public final class RefreshCoroutine extends SuspendLambda implements Function2 {

    public final BannerOwner owner;

    public final ItemPanelView info;

    @Override
    public Continuation<Unit> create(Object obj, Continuation continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshCoroutine(owner, info, continuation);
    }

    public RefreshCoroutine(BannerOwner owner, ItemPanelView info, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.info = info;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, and no update is sent.
        ResultUtils.throwOnFailure(obj);
        // The listener is read when the coroutine runs, not when it was created, so a listener set
        // in between is the one notified.
        PriceListener priceListener = owner.priceListener;
        if (priceListener != null) {
            priceListener.onPriceUpdated(owner.info, info.price);
        }
        return Unit.INSTANCE;
    }
}
