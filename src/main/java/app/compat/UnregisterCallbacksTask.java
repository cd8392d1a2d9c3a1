/*
 * A Runnable that removes the given lifecycle callbacks from the application when run;
 * DeferredAction posts it in a finally block after a relaunch.
 */
package app.compat;

import android.app.Application;

public final class UnregisterCallbacksTask implements Runnable {
    public final Application application;
    public final RecreateHelper.LifecycleCallbacks callbacks;

    public UnregisterCallbacksTask(Application application, RecreateHelper.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
