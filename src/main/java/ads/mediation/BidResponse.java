/*
 * Holds a bid response's bid metadata, currency, bid id and an ad unit id; only bid and currency
 * have getters.
 */
package ads.mediation;

public final class BidResponse {
    @wc.b_2("bid")
    private AdMetadata bid;
    @wc.b_2("p0ot")
    private String adUnitId;

    public final AdMetadata getBid() {
        return this.bid;
    }

    @wc.b_2("cur")
    private String currency;

    public final String getCurrency() {
        return this.currency;
    }

    @wc.b_2("bidid")
    private String bidId;
}
