/*
 * Reacts to the first global layout of a native ad container and decides how the impression is
 * recorded. When nativeMgr.a reports n as timed out, it sends the VAST error trackers with code
 * 900 and stops. Otherwise it sets the manager's v flag. Under the default impression setting it
 * then fires every impression signal at once. Under any other setting it hands off to
 * NativeImpressionChecker, which polls each second until the visibility rules pass. The v flag
 * keeps this listener from reporting the impression twice.
 */
package app.ad.internal;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;

import java.util.HashSet;
import java.util.List;

public final class GlobalLayoutImpressionChecker implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerNativeMgr nativeMgr;
    public final ViewTreeObserver observer;
    public final ViewGroup container;

    public GlobalLayoutImpressionChecker(InnerNativeMgr nativeMgr, ViewTreeObserver observer, ViewGroup container) {
        this.nativeMgr = nativeMgr;
        this.observer = observer;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        if (observer.isAlive()) {
            // Removing the listener first makes it run once; without this, every later layout pass
            // would rerun the impression logic. isAlive is checked because removing a listener
            // from a dead observer throws.
            observer.removeOnGlobalLayoutListener(this);
        }
        if (nativeMgr.a(nativeMgr.n)) {
            Log.v("InnerSDK", "adx native time out");
            if (nativeMgr.o != null && nativeMgr.o.getVastVideoConfig() != null) {
                // Collects the non-empty error tracker URLs; because they go into a set, each
                // distinct URL is sent only once.
                HashSet<String> impressionTrackers = new HashSet<>();
                List<VastTracker> trackers = nativeMgr.o.getVastVideoConfig().getErrorTrackers();
                for (VastTracker vastTracker : trackers) {
                    if (!TextUtils.isEmpty(vastTracker.getContent())) {
                        impressionTrackers.add(vastTracker.getContent());
                    }
                }
                TrackerReporter.sendErrorTrackers(impressionTrackers, "900", VastManager.getVastNetworkMediaUrl(nativeMgr.o.getVastVideoConfig()));
            }
            return;
        }
        Log.i("InnerSDK", "mIsShowing = " + nativeMgr.v);
        if (nativeMgr.v) {
            return;
        }
        // Set before any reporting, so a later call that reaches the check above returns early
        // instead of reporting again.
        nativeMgr.v = true;
        if (InnerImpressionUtils.isDefaultImpressionSetting(nativeMgr.l)) {
            nativeMgr.w = container;
            InnerTaskManager.getInstance().runOnMainThread(new AdSessionTask(nativeMgr, 1));
            InnerSendEventMessage nativeInfoBean = nativeMgr.m;
            if (nativeInfoBean != null) {
                nativeInfoBean.sendShowEndAd(1);
            }
            if (nativeMgr.o != null) {
                tracking.VideoImpressionTracker.getInstance().trackImpression(nativeMgr.o.getVastVideoConfig());
            }
            TrackerReporter.sendImpressionTrackers(nativeMgr.n, nativeMgr.m, nativeMgr.o != null ? VastManager.getVastNetworkMediaUrl(nativeMgr.o.getVastVideoConfig()) : null);
            Log.i("InnerSDK", "onShown");
            TPInnerAdListener adListener = nativeMgr.e;
            if (adListener != null) {
                adListener.onAdImpression();
            }
        } else {
            // When h is set, no delayed check is scheduled, so this path never records the
            // impression.
            if (nativeMgr.h) {
                return;
            }
            // Starts the one-second polling loop, which NativeImpressionChecker keeps rescheduling
            // on the task manager's thread handler.
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new NativeImpressionChecker(nativeMgr, container), 1000);
        }
    }
}
