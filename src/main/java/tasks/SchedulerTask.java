/*
 * One Runnable type carries many jobs. what picks the branch, and target and arg are cast to the
 * types that branch expects, so a mismatched pair throws ClassCastException when run. Any other
 * what does nothing.
 */
package tasks;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import ads.AppState;
import ads.StateController;
import app.reader.ui.PageScrollBar;
import app.scan.flow.ActivityBottomSheet;
import app.sticker.DecoratedElement;
import app.sticker.DecorationView;
import scheduler.TaskScheduler;

/**
 * Runs one of several posted jobs, chosen by what, on target: 1 saves a finished scan (arg, the
 * PDF's Uri) and opens its result, 4 tells a Remote Config rollouts subscriber the new state, 5
 * starts the attribution scheduler, 6 puts the frame of a movable element (a signature) around it
 * once it is attached, 11 brings the app-open ad up to date for the activity the app came back to
 * (target), 13 takes the slid-out page scroll bar off the screen.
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
            // The context is assigned before start is called, so it is in place when the scheduler
            // begins flushing.
            case 5:
                ((TaskScheduler) target).context = (Context) arg;
                ((TaskScheduler) target).start();
                return;
            case 6: {
                DecoratedElement element = (DecoratedElement) target;
                // The first run makes the decoration view once and adds it with zero size; later
                // runs only reattach it if it has been removed from its parent.
                if (element.decorationView == null && element.container != null) {
                    element.decorationView = new DecorationView(element.context2);
                    element.decorationView.setDecorationElement(element);
                    element.container.addView(element.decorationView, new FrameLayout.LayoutParams(0, 0));
                } else if (element.decorationView != null && element.decorationView.getParent() == null && element.container != null) {
                    element.container.addView(element.decorationView);
                }
                // Runs in every case, even with no container, so the element refreshes itself
                // after any attaching.
                element.updateView();
                return;
            }
            case 11:
                // Reports a Foreground trigger for the activity in target, with 0 as the last
                // argument.
                StateController.updateState(StateController.INSTANCE, AppState.Trigger.Foreground, target, 0);
                return;
            // Clears scrolling first, then hides the bar; INVISIBLE keeps its layout space.
            case 13:
                ((PageScrollBar) target).scrolling = false;
                ((PageScrollBar) target).setVisibility(View.INVISIBLE);
                return;
            default:
        }
    }
}
