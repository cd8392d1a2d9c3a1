package app.billing;

import billingdata.AdUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that records its purchase in BillingManager.pendingPurchases. A null purchase is
 * ignored.
 */
public final class AddPurchaseTask extends dl.f_2 implements Function2 {
    public final AdUnit purchase;

    @Override
    public final Object l(@NotNull Object result) {
        xk.m_2.a(result);
        AdUnit purchase = this.purchase;
        if (purchase != null) {
            BillingManager.pendingPurchases.add(purchase);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddPurchaseTask) (Object) b((co.f0_2) scope, (bl.d_2) completion)).l(Unit.INSTANCE);
    }

    public AddPurchaseTask(AdUnit purchase, bl.d_2<? super AddPurchaseTask> completion) {
        super(2, (bl.d_2) completion);
        this.purchase = purchase;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object value, @NotNull bl.d_2<?> completion) {
        // Each start gets a fresh instance carrying the same purchase.
        return (bl.d_2<Unit>) (bl.d_2) new AddPurchaseTask(purchase, (bl.d_2) completion);
    }
}
