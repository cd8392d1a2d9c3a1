/*
 * A callback with two events for one ad: its fill price, keyed by unit id, and its close.
 */
package ads.mediation;

/**
 * Hears about one loaded ad: its price once it fills, and its close after it was shown.
 */
public interface AdEventListener {
    void onPriceReport(String unitId, double price);

    void onAdClose();
}
