/*
 * TimerTask that, when its timer fires, reports show failure -20013 "ERROR_AD_SHOW_TIME_OUT" to
 * the BaseAdLoader it was built with.
 */
package ads.mediation;

import java.util.TimerTask;

public final class ShowTimeoutTask extends TimerTask {
    public final BaseAdLoader owner;

    public ShowTimeoutTask(BaseAdLoader baseAdLoader) {
        this.owner = baseAdLoader;
    }

    @Override
    public final void run() {
        BaseAdLoader loader = this.owner;
        loader.onShowFailed(-20013, "ERROR_AD_SHOW_TIME_OUT");
    }
}
