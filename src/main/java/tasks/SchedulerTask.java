package tasks;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import ads.AppState;
import ads.StateController;
import app.scan.flow.ActivityBottomSheet;
import scheduler.TaskScheduler;

/**
 * Runs one of several posted jobs, chosen by what, on target: 1 saves a finished scan (arg, the
 * PDF's Uri) and opens its result, 4 tells a Remote Config rollouts subscriber the new state, 5
 * starts the attribution scheduler, 11 brings the app-open ad up to date for the activity the app
 * came back to (target).
 */
public final class SchedulerTask implements Runnable {
    public final int what;
    public final Object target;
    public final Object arg;

    public SchedulerTask(int what, Object target, Object arg) {
        this.what = what;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (what) {
            case 1:
                ((ActivityBottomSheet) target).onScanned((Uri) arg);
                return;
            case 4:
                ((RolloutsStateSubscriber) target).onRolloutsStateChanged((RolloutsState) arg);
                return;
            case 5:
                ((TaskScheduler) target).context = (Context) arg;
                ((TaskScheduler) target).start();
                return;
            case 11:
                StateController.updateState(StateController.INSTANCE, AppState.Trigger.Foreground, target, 0);
                return;
            default:
        }
    }
}
