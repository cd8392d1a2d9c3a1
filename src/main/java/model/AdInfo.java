/*
 * Wraps one AdUnit in a final field set at construction.
 */
package model;

/** A purchase found by a purchase query (see billingsdk.PurchaseQueryHandler). */
public final class AdInfo {
    public final AdUnit unit;

    public AdInfo(AdUnit unit) {
        this.unit = unit;
    }
}
