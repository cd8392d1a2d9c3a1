/*
 * Holds one ad's url, network name, format, app id, slot name, currency and price. Getters exist
 * only for url, network name, format, currency and price.
 */
package ads.mediation;

public final class AdMetadata {

    @wc.b_2("phsc")
    private String url;

    @wc.b_2("qt2j")
    private String networkName;

    @wc.b_2("w1xz")
    private String format;

    @wc.b_2("p0ot")
    private String appId;

    @wc.b_2("bc59")
    private String slotName;

    @wc.b_2("uo4a")
    private String currency;

    @wc.b_2("wf7i")
    private double price;

    public final String getUrl() {
        return url;
    }

    public final String getNetworkName() {
        return networkName;
    }

    public final String getFormat() {
        return format;
    }

    public final String getCurrency() {
        return currency;
    }

    public final double getPrice() {
        return price;
    }
}
