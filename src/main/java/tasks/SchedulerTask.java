package tasks;

import android.content.Context;

import scheduler.TaskScheduler;

/**
 * Runs one of several posted jobs, chosen by what, on target: 5 starts the attribution
 * scheduler.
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
            case 5:
                ((TaskScheduler) target).context = (Context) arg;
                ((TaskScheduler) target).start();
                return;
            default:
        }
    }
}
