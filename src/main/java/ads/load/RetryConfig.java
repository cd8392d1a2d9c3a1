/*
 * Holds a retry delay that starts at -1.0 until a caller sets it.
 */
package ads.load;

public final class RetryConfig {
    public double delay = -1.0;
}
