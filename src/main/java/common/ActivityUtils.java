package common;

import android.os.SystemClock;

/** Click guard: a click within 500 ms of the last accepted one counts as a repeat. */
public final class ActivityUtils {
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
