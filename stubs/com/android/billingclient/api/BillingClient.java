package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing's client (the app builds it directly, as `new BillingClient(context,
 * listener)`). Play is not here, so it answers unpaid: the connection always succeeds, the products
 * in its own table (the app's subscription plans) get details with their price, a product query
 * fails with NETWORK_ERROR while the device has no network, a purchase flow always ends in
 * USER_CANCELED, the purchase list is empty and no purchase can be acknowledged. Listeners are
 * called at once, on the calling thread.
 */
public class BillingClient {
    public @interface ProductType {
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    /** The products Play knows: id to price in micros of US dollars. */
    static final Map<String, Long> PRICES = new HashMap<>();

    static {
        PRICES.put("vip_weekly", 4_990_000L);
        PRICES.put("vip_monthly", 9_990_000L);
        PRICES.put("vip_yearly", 29_990_000L);
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Setup finishes before startConnection returns, and onBillingServiceDisconnected is never
     * called; Play Billing reports setup later, on the main thread.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.NETWORK_ERROR), list);
            return;
        }
        for (QueryProductDetailsParams.Product product : params.productList) {
            Long price = PRICES.get(product.productId);
            if (price != null) {
                list.add(new ProductDetails(product.productId, product.productType, price));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }
}
