/*
 * TimerTask that calls handleTimeout(true) on its AdAdapter when the timer fires, on the timer's
 * thread.
 */
package ads.mediation;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final AdAdapter adapter;

    public TimeoutTask(AdAdapter adAdapter) {
        super();
        this.adapter = adAdapter;
    }

    @Override
    public final void run() {
        this.adapter.handleTimeout(true);
    }
}
