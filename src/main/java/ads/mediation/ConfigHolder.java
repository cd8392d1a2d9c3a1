/*
 * Holds a BidResponse, a timeoutMillis value and three int settings, each tagged with a wc.b_2
 * annotation. Only the response and the timeout have getters, and no code in this class assigns
 * any field.
 */
package ads.mediation;

public final class ConfigHolder {
    @wc.b_2("u5yt")
    private int flags;

    public final BidResponse getConfig() {
        return config;
    }

    @wc.b_2("r3yz")
    private BidResponse config;
    @wc.b_2("dkgb")
    private long timeoutMillis;
    @wc.b_2("tfga")
    private int retryCount;
    @wc.b_2("bcoj")
    private int maxSize;

    public final long getTimeout() {
        return timeoutMillis;
    }
}
