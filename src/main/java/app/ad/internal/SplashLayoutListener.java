/*
 * Global-layout listener that runs once for a splash container, then either reports VAST error
 * trackers or records the splash impression through InnerSplashMgr. When splashMgr.a(splashMgr.o)
 * returns true, it logs a time-out and sends the deduplicated error URLs. Otherwise the first pass
 * sets A and does one of two things. Under the default impression setting it reports the
 * impression at once; otherwise it hands off to SplashImpressionChecker after one second.
 */
package app.ad.internal;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;

import java.util.HashSet;

import tracking.VastTrackingManager;

public final class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerSplashMgr splashMgr;
    public final ViewGroup container;
    public final ViewTreeObserver viewTreeObserver;

    public SplashLayoutListener(InnerSplashMgr splashMgr, ViewTreeObserver viewTreeObserver, ViewGroup container) {
        this.splashMgr = splashMgr;
        this.viewTreeObserver = viewTreeObserver;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first makes this a one-shot callback. The isAlive check is needed
        // because a dead ViewTreeObserver throws IllegalStateException on removal.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        if (splashMgr.a(splashMgr.o)) {
            Log.v("InnerSDK", "adx native time out");
            if (splashMgr.p != null && splashMgr.p.getVastVideoConfig() != null) {
                // The set drops empty and duplicate tracker URLs before they are passed along with
                // code "900" and the media URL.
                HashSet<String> set = new HashSet<>();
                for (VastTracker vastTracker : splashMgr.p.getVastVideoConfig().getErrorTrackers()) {
                    if (!TextUtils.isEmpty(vastTracker.getContent())) {
                        set.add(vastTracker.getContent());
                    }
                }
                VastEventReporter.reportErrors(set, "900", VastManager.getVastNetworkMediaUrl(splashMgr.p.getVastVideoConfig()));
            }
        } else {
            Log.i("InnerSDK", "mIsShowing = " + splashMgr.A);
            if (!splashMgr.A) {
                // Setting A before any reporting means later calls on this manager skip the whole
                // impression path.
                splashMgr.A = true;
                if (InnerImpressionUtils.isDefaultImpressionSetting(splashMgr.m)) {
                    splashMgr.B = container;
                    if (splashMgr.k != null) {
                        AdEvents adEvents = AdEvents.createAdEvents(splashMgr.k);
                        if (adEvents != null) {
                            // The OMID events fire loaded and then impressionOccurred on the
                            // session built from k.
                            adEvents.loaded();
                            adEvents.impressionOccurred();
                        }
                    }
                    if (splashMgr.n != null) {
                        splashMgr.n.sendShowEndAd(1);
                    }
                    VastTrackingManager.getInstance().recordImpression(splashMgr.d());
                    VastEventReporter.reportImpression(splashMgr.o, splashMgr.n, VastManager.getVastNetworkMediaUrl(splashMgr.d()));
                    Log.i("InnerSDK", "onShown");
                    if (splashMgr.e != null) {
                        splashMgr.e.onAdImpression();
                    }
                    // Returning here keeps the delayed SplashImpressionChecker from also being
                    // scheduled.
                    return;
                }
                if (!splashMgr.h) {
                    // The check runs on InnerTaskManager's thread handler 1000 ms later, and only
                    // when h is false.
                    InnerTaskManager.getInstance().getThreadHandler().postDelayed(new SplashImpressionChecker(splashMgr, container), 1000L);
                }
            }
        }
    }

}
