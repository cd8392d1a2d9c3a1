/*
 * sequence is a static counter that is increased before each payload is built, so the first
 * payload carries seq 1. The counter lives in the process and is not stored, so it starts again at
 * 0 with a new process. The send result is ignored.
 */
package app.session;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The active-user event, sent at start and every two minutes. */
public final class NewUserTask extends TrackingTask {
    public static final int type = 3;
    public static int sequence;

    @Override
    public JsonElement buildPayload(Context context) {
        JsonObject params = new JsonObject();
        params.addProperty("ueih", getEventName());
        // Pre-increment: the first build sends 1 and the second sends 2. It counts payloads built,
        // not sends that succeeded.
        params.addProperty("seq", ++sequence);
        addCommonFields(params, util.TimeSync.now());
        return params;
    }

    @Override
    public boolean isEligible() {
        return true;
    }

    @Override
    public int getPriority() {
        // The priority returned is the type value, 3.
        return type;
    }

    @Override
    public String getEventName() {
        return "newUser";
    }

    @Override
    public void onSent(boolean success) {
    }
}
