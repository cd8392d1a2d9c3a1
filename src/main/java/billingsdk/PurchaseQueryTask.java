/*
 * The connection runs this task once Play is set up, and the query's answer goes straight to the
 * PurchaseQueryHandler. Log lines are written only in debugMode.
 */
package billingsdk;

import android.util.Log;

import com.android.billingclient.api.QueryPurchasesParams;

/** Asks Play for the purchases of a product type ("subs" or "inapp"); reason names the asker in the debug log. */
public final class PurchaseQueryTask implements BillingTask {
    private final String productType;
    private final PurchaseQueryHandler handler;
    private final String reason;

    public PurchaseQueryTask(String productType, PurchaseQueryHandler handler, String reason) {
        this.productType = productType;
        this.handler = handler;
        this.reason = reason;
    }

    @Override
    public void run(BillingClientWrapper.Connection connection) {
        if (BillingHub.instance.debugMode) {
            Log.d("BillingHub", reason + ": query " + productType + " purchases");
        }
        // The query answers asynchronously, so run returns at once.
        connection.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), handler);
    }

    @Override
    public void fail(int code) {
        // On a failed set-up only this log line may be written. The handler, and so its
        // BatchListener, hears nothing.
        if (BillingHub.instance.debugMode) {
            Log.d("BillingHub", reason + ": no connection to Play (" + code + ")");
        }
    }
}
