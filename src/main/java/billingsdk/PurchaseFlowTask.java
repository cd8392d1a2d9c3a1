/*
 * The connection runs this task once Play is set up. It registers the listener with
 * BillingClientWrapper and then launches the flow from the activity it was given. If set-up fails
 * instead, fail ends the listener the same way a refused flow does.
 */
package billingsdk;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;

import callbacks.UnitLoadListener;

/** Launches Play's purchase flow for a subscription's first offer; Play's answer reaches listener (see BillingClientWrapper). */
final class PurchaseFlowTask implements BillingTask {
    private final Activity activity;
    private final ProductDetails details;
    private final UnitLoadListener listener;

    PurchaseFlowTask(Activity activity, ProductDetails details, UnitLoadListener listener) {
        this.activity = activity;
        this.details = details;
        this.listener = listener;
    }

    @Override
    public void run(BillingClientWrapper.Connection connection) {
        // Registered before the launch, so the purchase update that ends the flow finds the
        // listener.
        BillingHub.instance.client.callbacks.add(listener);
        BillingFlowParams.ProductDetailsParams product = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        connection.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product)).build());
    }

    @Override
    public void fail(int code) {
        // Ends the listener the same way as a refused flow in BillingClientWrapper:
        // onProgress(code, 0), then onDone.
        MainThread.handler.post(() -> {
            listener.onProgress(code, 0);
            listener.onDone();
        });
    }
}
