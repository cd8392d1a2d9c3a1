/*
 * Its payload is the event name under one key plus the common fields stamped with TimeSync.now().
 * It is always eligible, has priority 2, and ignores the send result, so nothing records that it
 * was sent.
 */
package app.session;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The same-day event sent after a version change. */
public final class DayTask extends TrackingTask {
    /**
     * Public and static, so the priority can be read without an instance.
     */
    public static final int priority = 2;

    @Override
    public JsonElement buildPayload(Context context) {
        JsonObject params = new JsonObject();
        params.addProperty("ueih", getEventName());
        addCommonFields(params, util.TimeSync.now());
        return params;
    }

    @Override
    public boolean isEligible() {
        return true;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getEventName() {
        return "day";
    }

    @Override
    public void onSent(boolean success) {
    }
}
