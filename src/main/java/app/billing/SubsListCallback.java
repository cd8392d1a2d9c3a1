/*
 * Loads subscription product details through the group loader and reports to a two-argument
 * callback. The first argument is the list or null, and the second is a flag that is true only on
 * the failure path.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionPurchaseCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubsListCallback extends model.GroupLoader {
    public final Function2<List<ProductDetails>, Boolean, Unit> callback;

    public SubsListCallback(ArrayList list, SubscriptionPurchaseCallback subscriptionPurchaseCallback) {
        super("subs", list);
        callback = (Function2<List<ProductDetails>, Boolean, Unit>) (Function2) subscriptionPurchaseCallback;
    }

    @Override
    public final void onFailure() {
        Boolean b = Boolean.TRUE;
        callback.invoke(null, b);
    }

    @Override
    public final void onResult(ArrayList list, boolean isSuccess) {
        // An unsuccessful result gives null with a false flag, unlike onFailure, so callers can
        // tell the two cases apart.
        ArrayList list2 = !isSuccess ? null : list;
        Boolean b = Boolean.FALSE;
        callback.invoke(list2, b);
    }
}
