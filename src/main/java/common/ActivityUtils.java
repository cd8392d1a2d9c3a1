/*
 * Debounces clicks across the app through one static timestamp, guarded by the class lock.
 */
package common;

import android.os.SystemClock;

/** Click guard: a click within 500 ms of the last accepted one counts as a repeat. */
public final class ActivityUtils {
    /**
     * Starts far in the past without overflowing, so the first click is accepted; subtracting
     * Long.MIN_VALUE itself would overflow to a negative value.
     */
    private static long lastClick = Long.MIN_VALUE / 2;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClick;
        // Rejected clicks leave lastClick alone: after a click accepted at 1000 ms, a click at
        // 1300 is a repeat and one at 1600 is accepted.
        if (sinceLast >= 0 && sinceLast < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
