/*
 * The shared instance receives an Application's activity lifecycle callbacks. It counts activities
 * between start and stop, and inForeground is true while that count is above zero. Every callback
 * except the saved-state one forwards the activity and its state code to AttributionManager.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: whether one is started, and each lifecycle state, reported to
 * AttributionManager (1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    /**
     * Volatile so that other threads see the latest value; it is written in the start and stop
     * callbacks.
     */
    public volatile boolean inForeground;
    /**
     * Touched only by the callbacks in this class.
     */
    private int started;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AttributionManager.instance.onActivityState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        inForeground = true;
        AttributionManager.instance.onActivityState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AttributionManager.instance.onActivityState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AttributionManager.instance.onActivityState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop with no matching start cannot make the count negative: with
        // started at 0, a stop leaves it at 0 and inForeground false.
        started = Math.max(0, started - 1);
        inForeground = started > 0;
        AttributionManager.instance.onActivityState(activity, 5);
    }

    /**
     * Not reported to AttributionManager.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AttributionManager.instance.onActivityState(activity, 6);
    }
}
