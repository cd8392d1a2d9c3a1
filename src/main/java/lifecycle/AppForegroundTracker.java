/*
 * Tells the listener about transitions, using a count of started activities and a background flag.
 * Only the started and stopped callbacks act; the others are empty.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities: the app goes to the background when the last one stops
 * (not for a configuration change), and comes back when one starts again.
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private final AppLifecycleListener listener;
    private int started;
    private boolean inBackground;

    public AppForegroundTracker(AppLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check reads the count before the increment. At launch inBackground is false, so the
        // first start reports nothing. After a background, the start that takes the count from 0
        // to 1 reports foreground once.
        if (started++ == 0 && inBackground) {
            inBackground = false;
            listener.onAppForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // started > 0 keeps a stop without a matching start from driving the count below zero. On
        // rotation the count reaches 0 but nothing is reported, and inBackground stays false. The
        // recreated activity's start therefore reports no foreground either.
        if (started > 0 && --started == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
