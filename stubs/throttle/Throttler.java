package throttle;

/**
 * Stand-in for a library rate limiter that the app's merged DeferredAction reaches (no such
 * library is served): refresh records when it last ran.
 */
public final class Throttler {
    public static final Object lock = new Object();
    public long lastRefresh;

    public void refresh(boolean force) {
        synchronized (lock) {
            lastRefresh = System.currentTimeMillis();
        }
    }
}
