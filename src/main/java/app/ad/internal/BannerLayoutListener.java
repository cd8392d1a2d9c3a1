/*
 * Waits for one global layout of the banner, unregisters itself, and then either reports a timeout
 * with code 14 or starts impression tracking at most once.
 */
package app.ad.internal;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerBannerMgr manager;
    public final ViewTreeObserver observer;

    public BannerLayoutListener(InnerBannerMgr manager, ViewTreeObserver observer) {
        this.manager = manager;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {

        ViewTreeObserver observer = this.observer;
        if (observer != null && observer.isAlive()) {
            // Removing first keeps this to one run per registration; the isAlive check matters
            // because a dead observer throws when used.
            observer.removeOnGlobalLayoutListener(this);
        }

        // A true result from manager.a(t) is handled as a timeout and skips impression tracking
        // entirely.
        if (manager.a(manager.t)) {
            Log.v("InnerSDK", "adx banner time out");
            if (manager.s != null) {
                manager.s.sendShowEndAd(14);
            }

        } else {
            if (manager.h != null) {
                InnerLog.d("adx banner " + manager.h.getWidth() + " height = " + manager.h.getHeight());
            }

            // j keeps tracking from starting twice if the listener fires again.
            if (manager.j) {
                return;
            }

            manager.j = true;
            // With default impression settings e() is called at once; otherwise the
            // visibility-check path via a(manager) is used.
            if (InnerImpressionUtils.isDefaultImpressionSetting(manager.r)) {
                manager.e();
            } else {
                InnerBannerMgr.a(manager);
            }

        }
    }
}
