/*
 * Decides, each time it runs, whether a banner view counts as a valid impression, calling e() when
 * it does and InnerBannerMgr.a(manager) when it does not.
 */
package app.ad.internal;

import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.common.InnerImpressionUtils;

public final class BannerImpressionChecker implements Runnable {
    public final InnerBannerMgr manager;

    public BannerImpressionChecker(InnerBannerMgr manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Without the view h nothing can be measured, so neither e() nor the recheck is called.
        if (manager.h == null) {
            return;
        }

        if (!InnerImpressionUtils.needViewVisible(manager.r) || InnerBannerMgr.a(manager.h, manager.t)) {
            // D counts passing runs across calls; covered runs skip the increment. With a valid
            // count of 3, e() fires on the third uncovered run.
            if(!InnerImpressionUtils.isCover(manager.h, manager.r, manager.t.getW(), manager.t.getH()) && ++manager.D >= InnerImpressionUtils.getValidCount(manager.r)) {
                manager.e();
                return;
            }
        }

        // not yet a valid impression: check again later
        InnerBannerMgr.a(manager);
    }
}
