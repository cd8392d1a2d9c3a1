/*
 * Two callbacks with no shared state; only the foreground call carries an activity.
 */
package lifecycle;

import android.app.Activity;

/** Hears the app come back to the foreground (with the activity it opens on) and go to the background. */
public interface AppLifecycleListener {
    void onAppForeground(Activity activity);

    void onAppBackground();
}
