/*
 * Runs one visibility check on a splash ad container and records the impression after enough
 * passing checks, following the same steps as the native checker but using InnerSplashMgr fields.
 * Each run takes the size of the image asset with id 201, or else 203, for the cover test under
 * setting m. A failing run reschedules after one second without counting. A passing run raises C,
 * and when C reaches the valid count it stores the container, fires the Open Measurement events
 * and notifies the trackers and listener. Setting h ends the polling.
 */
package app.ad.internal;

import android.util.Log;
import android.view.ViewGroup;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;

import java.util.ArrayList;

public final class SplashImpressionChecker implements Runnable {
    public final InnerSplashMgr splashMgr;
    public final ViewGroup container;

    public SplashImpressionChecker(InnerSplashMgr splashMgr, ViewGroup container) {
        this.splashMgr = splashMgr;
        this.container = container;
    }

    @Override
    public final void run() {
        TPNativeInfo.Asset.Img img = null;
        if (splashMgr.q != null) {
            ArrayList<TPNativeInfo.Asset> assets = splashMgr.q.getAssets();
            for (TPNativeInfo.Asset asset : assets) {
                if (201 == asset.getId() && asset.getImg() != null) {
                    img = asset.getImg();
                    break;
                }
            }

            if (img == null) {
                for (TPNativeInfo.Asset asset : assets) {
                    if (203 == asset.getId() && asset.getImg() != null) {
                        img = asset.getImg();
                        break;
                    }
                }
            }
        }

        // A container that must be visible but is not, or that counts as covered for the image
        // size, makes the run fail.
        if ((InnerImpressionUtils.needViewVisible(splashMgr.m) && !InnerSplashMgr.a(splashMgr, container))
                || InnerImpressionUtils.isCover(container, splashMgr.m,
                img != null ? img.getW() : 0,
                img != null ? img.getH() : 0)) {
            if (splashMgr.h) {
                return;
            }
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new SplashImpressionChecker(splashMgr, container), 1000);
            return;
        }
        // C keeps its passing runs across failures; with a valid count of 1, the first passing run
        // reports.
        splashMgr.C++;
        if (splashMgr.C >= InnerImpressionUtils.getValidCount(splashMgr.m)) {
            splashMgr.B = container;
            if (splashMgr.k != null) {
                // AdEvents are created from session k at impression time, and loaded is sent just
                // before impressionOccurred; when k is null, no Open Measurement event is sent.
                AdEvents mAdEvents = AdEvents.createAdEvents(splashMgr.k);
                if (mAdEvents != null) {
                    mAdEvents.loaded();
                    mAdEvents.impressionOccurred();
                }
            }

            InnerSendEventMessage nativeInfoBean = splashMgr.n;
            if (nativeInfoBean != null) {
                nativeInfoBean.sendShowEndAd(1);
            }
            // The same d() value drives both the video impression tracking and the media URL sent
            // with the impression trackers.
            tracking.VideoImpressionTracker.getInstance().trackImpression(splashMgr.d());
            TrackerReporter.sendImpressionTrackers(splashMgr.o, splashMgr.n, VastManager.getVastNetworkMediaUrl(splashMgr.d()));
            Log.i("InnerSDK", "onShown");
            TPInnerAdListener adListener = splashMgr.e;
            if (adListener != null) {
                adListener.onAdImpression();
            }
        } else {
            // Not enough passes yet, so the check repeats after one second unless h is set.
            if (splashMgr.h) {
                return;
            }
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new SplashImpressionChecker(splashMgr, container), 1000);
        }
    }
}
