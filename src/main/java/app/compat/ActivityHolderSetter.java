/*
 * A Runnable that copies a token into a LifecycleCallbacks; DeferredAction posts it to the main
 * handler during an activity relaunch.
 */
package app.compat;

public final class ActivityHolderSetter implements Runnable {
    public final RecreateHelper.LifecycleCallbacks callbacks;
    public final Object token;

    public ActivityHolderSetter(RecreateHelper.LifecycleCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public final void run() {
        this.callbacks.token = this.token;
    }
}
