package throttle;

/**
 * Stand-in for a library rate limiter that the app's merged DeferredAction reaches (no such
 * library is served): its lock, and a refresh that has nothing to refresh.
 */
public final class Throttler {
    public static final Object lock = new Object();
    public void refresh(boolean force) {
    }
}
