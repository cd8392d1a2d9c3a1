/*
 * A mutable record filled field by field for one layer's load report; the two strings start empty
 * rather than null, and adData and format stay null until a caller sets them.
 */
package model;

/**
 * What the event reports say about one layer's load: the load session, the layer's network
 * (slot) and unit (requestToken), the placement's ad type and id, whether it filled (status), how
 * long it took in milliseconds (value) and its price.
 */
public final class AdErrorInfo {
    public long sessionId;
    public int slot;
    public int adType;
    public String placementId = "";
    public String requestToken = "";
    public int status;
    public AdItem adData;
    public long value;
    public double price;
    /** Set when a screen shows the ad: the format it shows it in. */
    public admodel.AdFormat format;
}
