/*
 * Function that forwards a boolean result to a nullable listener's onResult;
 * ForwardingLoadCallback hands it to the reporting task. The argument must be a non-null Boolean,
 * or unboxing throws.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultNotifier extends kotlin.jvm.internal.Lambda implements Function1 {
    public final BillingManager.ResultListener callback;

    public ResultNotifier(BillingManager.ResultListener callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj_) {
        boolean hasPending = ((Boolean) obj_).booleanValue();
        BillingManager.ResultListener listener = callback;
        if (listener != null) {
            listener.onResult(hasPending);
        }
        return Unit.INSTANCE;
    }
}
