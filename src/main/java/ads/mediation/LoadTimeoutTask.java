/*
 * Timer task that fails a pending load with -10004 ERROR_LOAD_TIME_OUT; if the owner has left
 * OM_PENDING when it fires, it does nothing.
 */
package ads.mediation;

import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask {

    public final BaseAdLoader owner;

    @Override
    public final void run() {
        if (owner.state == LoadState.OM_PENDING) {
            owner.onLoadError(-10004, "ERROR_LOAD_TIME_OUT");
        }
    }

    public LoadTimeoutTask(BaseAdLoader owner) {
        this.owner = owner;
    }
}
