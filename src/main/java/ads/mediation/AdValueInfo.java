/*
 * An immutable pair of a network code and a revenue value, passed to onShow.
 */
package ads.mediation;

/**
 * The revenue of one shown ad: the code of the network that served it and the value in USD.
 */
public final class AdValueInfo {
    public final int networkCode;
    public final double value;

    public AdValueInfo(int networkCode, double value) {
        this.networkCode = networkCode;
        this.value = value;
    }
}
