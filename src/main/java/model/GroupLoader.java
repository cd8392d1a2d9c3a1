/*
 * A billing task that queries Play for the details of one product type and a list of ids. run
 * builds one query product per id and sends them in a single async query. On OK it stores each
 * returned detail in BillingHub.products, keyed by product id, before it posts onResult to the
 * main thread. The three connection codes go through fail, which posts onFailure, and any other
 * code posts an empty list with false. Every callback reaches the subclass on the main thread,
 * whichever thread the query answers on.
 */
package model;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;

import billingsdk.BillingClientWrapper;
import billingsdk.BillingHub;
import billingsdk.BillingTask;
import billingsdk.MainThread;

/**
 * Loads the details of a group of products of one type ("subs" or "inapp") from Play and keeps them
 * in BillingHub.products. On the main thread: onResult(details, true), or (empty, false) when Play
 * refused the query; onFailure when Play could not be reached (no connection).
 */
public abstract class GroupLoader implements BillingTask {
    public final String productType;
    public final ArrayList<String> productIds;

    public GroupLoader(String productType, ArrayList<String> productIds) {
        this.productType = productType;
        this.productIds = productIds;
    }

    public abstract void onFailure();

    public abstract void onResult(ArrayList list, boolean isSuccess);

    @Override
    public void run(BillingClientWrapper.Connection connection) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            // Every id is queried as productType, so each loader handles one type.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productType).build());
        }
        connection.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, details) -> {
            int code = result.getResponseCode();
            if (code == BillingClient.BillingResponseCode.OK) {
                for (ProductDetails product : details) {
                    // The cache is filled before onResult is posted, so the callback can already
                    // read these products from BillingHub.products.
                    BillingHub.instance.products.put(product.getProductId(), product);
                }
                // The details are copied into a new ArrayList, so the callback gets a list of its
                // own.
                MainThread.handler.post(() -> onResult(new ArrayList<>(details), true));
            } else if (code == BillingClient.BillingResponseCode.NETWORK_ERROR || code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                    || code == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                fail(code);
            } else {
                MainThread.handler.post(() -> onResult(new ArrayList<>(), false));
            }
        });
    }

    @Override
    public void fail(int code) {
        // Posts to the main thread like every other outcome of run; the code is not passed on, so
        // every failure looks the same to onFailure.
        MainThread.handler.post(this::onFailure);
    }
}
