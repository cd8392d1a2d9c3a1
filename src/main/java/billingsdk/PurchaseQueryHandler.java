/*
 * PurchaseTask passes this handler to queryPurchasesAsync, and it turns Play's answer into AdInfo
 * entries and hands them on. onStart, onBatch and onFinish are each called once per answer, in
 * that order, on the thread Play answers on.
 */
package billingsdk;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import callbacks.BatchListener;
import model.AdInfo;

/**
 * Hands the purchases a query found to listener as one batch (collected in list): all of them when
 * includeAcknowledged, else only those Play has not had acknowledged yet. A failed query gives an
 * empty batch.
 */
public final class PurchaseQueryHandler implements PurchasesResponseListener {
    public final BillingClientWrapper client;
    /**
     * Entries are appended to the caller's list, which is never cleared first, so anything already
     * in it becomes part of the batch.
     */
    public final ArrayList<AdInfo> list;
    public final boolean includeAcknowledged;
    public final BatchListener listener;

    public PurchaseQueryHandler(BillingClientWrapper client, ArrayList<AdInfo> list, boolean includeAcknowledged, BatchListener listener) {
        this.client = client;
        this.list = list;
        this.includeAcknowledged = includeAcknowledged;
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<com.android.billingclient.api.Purchase> purchases) {
        listener.onStart();
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                // Example: three purchases, one of them acknowledged, with includeAcknowledged
                // false add two entries.
                if (includeAcknowledged || !purchase.isAcknowledged()) {
                    list.add(new AdInfo(BillingClientWrapper.unitOf(purchase)));
                }
            }
        }
        // The batch goes out even when the query failed, so the listener gets the list unchanged
        // in that case.
        listener.onBatch(list);
        listener.onFinish();
    }
}
