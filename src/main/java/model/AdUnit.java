/*
 * An immutable triple set once in the constructor; the Purchase is the Play Billing library's own
 * object, kept as it was given.
 */
package model;

import com.android.billingclient.api.Purchase;

/**
 * One Play purchase as the billing module handles it: its product, the purchase, and the payload
 * the server check is sent with beside the purchase token (the product id).
 */
public final class AdUnit {
    public final String productId;
    public final Purchase purchase;
    public final String payload;

    public AdUnit(String productId, Purchase purchase, String payload) {
        this.productId = productId;
        this.purchase = purchase;
        this.payload = payload;
    }
}
