/*
 * A one-shot event: it counts as done once either the in-memory flag or the stored flag is set,
 * and from then on isEligible returns false. Only a successful send sets both flags, so a failed
 * send leaves the task eligible to try again.
 */
package app.session;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import util.KeyValueStore;

/** The install's sign-up event, sent once. */
public final class SignUpTask extends TrackingTask {
    /**
     * Volatile so a flag set on the sending thread is seen by other threads.
     */
    public static volatile boolean reported;

    public static boolean isDone() {
        // The stored flag is read only until the first success in this process sets the in-memory
        // flag.
        return reported || KeyValueStore.getFlag("kS7nGg2Q");
    }

    @Override
    public JsonElement buildPayload(Context context) {
        JsonObject params = new JsonObject();
        params.addProperty("ueih", getEventName());
        addCommonFields(params, util.TimeSync.now());
        return params;
    }

    @Override
    public boolean isEligible() {
        return !isDone();
    }

    @Override
    public int getPriority() {
        // Priority 1.
        return 1;
    }

    @Override
    public String getEventName() {
        return "signUp";
    }

    @Override
    public void onSent(boolean success) {
        if (success) {
            reported = true;
            KeyValueStore.setFlag("kS7nGg2Q");
        }
    }
}
