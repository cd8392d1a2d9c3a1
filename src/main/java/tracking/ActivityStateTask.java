/*
 * Builds the page name and state into params and queues them on the shared TaskScheduler as an
 * activity_state event, so the event time is taken when run executes.
 */
package tracking;

import android.content.Context;

import com.google.gson.JsonObject;

import app.session.AttributionManager;
import scheduler.TaskScheduler;

/** Reports one activity lifecycle state as an event. */
public final class ActivityStateTask implements Runnable {
    public final AttributionManager manager;
    public final String activityName;
    public final int state;
    public final Context context;
    public final int type;

    public ActivityStateTask(AttributionManager manager, String activityName, int state, Context context, int type) {
        this.manager = manager;
        this.activityName = activityName;
        this.state = state;
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("page", activityName);
        params.addProperty("state", state);
        // With immediate false and a 0 delay the job is still scheduled at once; the executor runs
        // it after earlier jobs.
        TaskScheduler.instance.schedule("activity_state", params, 0L, false);
    }
}
