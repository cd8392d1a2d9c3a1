/*
 * Lets Java code start AppState's suspending update. Each call launches a new coroutine in
 * GlobalScope on the main dispatcher, so the update is not tied to any screen and is not cancelled
 * with one.
 */
package ads;

import android.app.Activity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** Runs AppState's updates, each in a coroutine on the main thread. */
public final class StateController {
    public static final StateController INSTANCE = new StateController();

    private StateController() {
    }

    /**
     * Starts AppState.runUpdate for trigger; arg is the activity in front, or null (left out: mask
     * 2, the callers' default-argument bits).
     */
    public static void updateState(StateController controller, AppState.Trigger trigger, Object arg, int mask) {
        // A null arg passes through the cast; anything that is not an Activity throws
        // ClassCastException here.
        Activity activity = (Activity) arg;
        // launch returns at once; runUpdate starts on a later turn of the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AppState.INSTANCE.runUpdate(trigger, activity, continuation));
    }
}
