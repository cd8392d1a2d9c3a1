/*
 * Coroutine body that sends a price for the host loader's ad unit to that loader's event listener.
 * The price is captured at construction, and create copies both host and price into each new
 * instance. The value reported is therefore the one given when the action was built. invoke runs
 * the new instance immediately.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PriceReportAction extends dl.SuspendLambda implements Function2 {
    public final double price;
    public final BaseAdLoader host;

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        cl.CoroutineSingletons suspended = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        xk.ResultKt.throwOnFailure(value);
        BaseAdLoader host = this.host;
        // The listener and the ad unit are read when the body runs; with no listener, the price is
        // dropped.
        xd.AdEventListener listener = host.listener;
        if (listener != null) {
            listener.onPriceReport(host.adUnit, this.price);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PriceReportAction) (Object) create((co.CoroutineScope) scope, (bl.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PriceReportAction(BaseAdLoader host, double price, bl.Continuation completion) {
        super(2, completion);
        this.host = host;
        this.price = price;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public final bl.Continuation<Unit> create(Object obj, @org.jetbrains.annotations.NotNull bl.Continuation<?> continuation) {
        return (bl.Continuation<Unit>) (bl.Continuation) new PriceReportAction(this.host, this.price, continuation);
    }

}
