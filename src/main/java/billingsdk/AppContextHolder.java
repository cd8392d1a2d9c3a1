/*
 * Tracks the activity in the foreground through the application's lifecycle callbacks, so a
 * purchase flow can start from a class that is never handed a screen. context is set from outside,
 * and init then registers the single INSTANCE. From then on, resumed follows each resume and
 * pause.
 */
package billingsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's context for the billing module, and the screen in front, from which a purchase flow
 * is launched (init follows the activities).
 */
public final class AppContextHolder implements Application.ActivityLifecycleCallbacks {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static Context context;
    /**
     * Volatile because lifecycle callbacks write it while whichever thread calls
     * BillingHub.purchase reads it.
     */
    public static volatile Activity resumed;

    /**
     * context must already hold the Application. The cast fails for any other Context, and a null
     * context throws on the call.
     */
    public void init() {
        ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause from any activity other than the recorded one leaves resumed as it is.
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
