package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAds;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for TopOn's ATBannerView: loadAd fills it with the stand-in "Ad" view. The show is
 * reported once the view is on a window; taps and the "×" report click and close. Callbacks run
 * on the main thread.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;
    private ATAdInfo info;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike TopOn's banner, this makes no network request: StandInAds decides fill, no fill or no
     * answer, and a fill replaces whatever the view held.
     */
    public void loadAd() {
        StandInAds.load(placementId, () -> {
            final ATAdInfo loaded = new ATAdInfo(placementId);
            info = loaded;
            shown = false;
            removeAllViews();
            addView(StandInAds.adView(getContext(), () -> {
                if (listener != null) {
                    listener.onBannerClicked(loaded);
                }
            }, () -> {
                removeAllViews();
                if (listener != null) {
                    listener.onBannerClose(loaded);
                }
            }), new LayoutParams(-1, -1));
            if (listener != null) {
                listener.onBannerLoaded();
            }
            reportShow();
        }, () -> {
            if (listener != null) {
                listener.onBannerFailed(new AdError("4001", "No fill"));
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(info);
    }

    public void destroy() {
        removeAllViews();
        info = null;
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInAds.post(this::reportShow);
    }

    private void reportShow() {
        if (info != null && !shown && isAttachedToWindow()) {
            shown = true;
            if (listener != null) {
                listener.onBannerShow(info);
            }
        }
    }
}
