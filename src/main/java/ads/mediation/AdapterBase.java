/*
 * Coordinates one SDK start among many loads. init queues each caller while the SDK is not up, and
 * only the first caller of a round calls initialize. onInitResult, reached through
 * SdkInitListener, clears the starting flag, records success and hands the queued callbacks to
 * AdHost.post. A failed start leaves initialized false, so the next init starts a new round.
 */
package ads.mediation;

import java.util.ArrayList;

/**
 * One ad network's SDK: started once, on the first load that needs it; loads that ask while it
 * starts wait for the result. Each network also fills its bid notice templates and may give a
 * bidder token.
 */
public abstract class AdapterBase implements PriceMacroProcessor {
    private final ArrayList<InitCallback> waiting = new ArrayList<>();
    private boolean initialized;
    private boolean initializing;

    public final synchronized boolean isInitialized() {
        return initialized;
    }

    /** Starts the network's SDK; the result goes to listener. */
    public abstract void initialize(SdkInitListener listener);

    /** Tells callback once the SDK is up: at once when it is, else when its start ends. */
    public final void init(InitCallback callback) {
        boolean start;
        synchronized (this) {
            if (!initialized) {
                waiting.add(callback);
                start = !initializing;
                initializing = true;
            } else {
                start = false;
            }
        }
        // When the SDK is already up, the callback runs at once on the caller's thread; queued
        // callbacks are posted instead.
        if (initialized) {
            callback.onInitSuccess();
        } else if (start) {
            initialize(new SdkInitListener(this));
        }
    }

    public final void onInitResult(final boolean success, final String message) {
        final ArrayList<InitCallback> told;
        synchronized (this) {
            initializing = false;
            initialized = success;
            // The queue is copied under the lock so the callbacks run without holding it.
            told = new ArrayList<>(waiting);
            waiting.clear();
        }
        AdHost.post(() -> {
            for (InitCallback callback : told) {
                if (success) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailed(message);
                }
            }
        });
    }
}
