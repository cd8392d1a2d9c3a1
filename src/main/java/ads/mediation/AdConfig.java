/*
 * Immutable holder pairing a bid price and placement id with an AdBidCallback; the no-argument
 * form gives a zero price and null references.
 */
package ads.mediation;

public final class AdConfig {
    public final double bidPrice;
    public final AdBidCallback extraInfo;
    public final String placementId;

    public AdConfig() {
        this(0.0, null, null);
    }

    public AdConfig(double bidPrice, String placementId, AdBidCallback extraInfo) {
        this.bidPrice = bidPrice;
        this.placementId = placementId;
        this.extraInfo = extraInfo;
    }
}
