/*
 * Base for tasks passed to AttributionManager.runTask, which records accepted concrete class names
 * in activeTasks and caches each task's built payload.
 */
package app.session;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class TrackingTask {

    public static final CopyOnWriteArraySet activeTasks = new CopyOnWriteArraySet<>();
    public com.google.gson.JsonElement payload;

    public TrackingTask() {
    }

    public static void addCommonFields(JsonObject params, long timestamp) {
        // Adds a random 16-character string and the given timestamp.
        params.addProperty("wfkr", SessionUtils.randomString(16));
        params.addProperty("timestamp", timestamp);
    }

    public abstract com.google.gson.JsonElement buildPayload(Context context);

    public abstract boolean isEligible();

    public abstract int getPriority();

    public boolean shouldSkip() {
        return false;
    }

    public abstract String getEventName();

    public abstract void onSent(boolean success);
}
