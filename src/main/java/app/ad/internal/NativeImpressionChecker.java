/*
 * Runs one visibility check on a native ad container and records the impression after enough
 * passing checks. Each run takes the size of the image asset with id 201, or else 203, and asks
 * InnerImpressionUtils whether the view fails the visibility or cover rule for setting l. A
 * failing run reschedules itself one second later without counting. A passing run raises x, and
 * once x reaches the valid count the run stores the container, starts the ad session task and
 * sends every impression signal. Setting h stops further polling.
 */
package app.ad.internal;

import android.util.Log;
import android.view.ViewGroup;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;

import java.util.ArrayList;

public final class NativeImpressionChecker implements Runnable{
    public final InnerNativeMgr nativeMgr;
    public final ViewGroup container;

    public NativeImpressionChecker(InnerNativeMgr nativeMgr, ViewGroup container) {
        this.nativeMgr = nativeMgr;
        this.container = container;
    }

    @Override
    public final void run() {
        // The image size feeds the cover check; with no matching image, both the width and the
        // height passed are 0.
        TPNativeInfo.Asset.Img img = null;
        if (nativeMgr.p != null) {
            ArrayList<TPNativeInfo.Asset> assets = nativeMgr.p.getAssets();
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

        // Visibility is tested only when needViewVisible requires it for l; the cover check runs
        // whenever that first test does not already fail the run.
        if ((InnerImpressionUtils.needViewVisible(nativeMgr.l) && !InnerNativeMgr.a(nativeMgr, container))
                || InnerImpressionUtils.isCover(container, nativeMgr.l,
                img != null ? img.getW() : 0,
                img != null ? img.getH() : 0)) {
            if (nativeMgr.h) {
                return;
            }
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new NativeImpressionChecker(nativeMgr, container), 1000);
            return;
        }
        // Passing runs need not be consecutive, because a failing run never resets x: with a valid
        // count of 2, the sequence pass, fail, pass reports on the third run.
        nativeMgr.x++;
        if (nativeMgr.x >= InnerImpressionUtils.getValidCount(nativeMgr.l)) {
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
            // Not enough passes yet, so the check repeats after one second unless h is set.
            if (nativeMgr.h) {
                return;
            }
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new NativeImpressionChecker(nativeMgr, container), 1000);
        }
    }
}
