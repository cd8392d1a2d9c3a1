/*
 * Maps Pangle's three native callbacks one to one onto the holder's listener. Showed goes to
 * onAdShown, clicked to onAdClicked, and dismissed to onAdClosed, with no filtering of repeats.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

/**
 * Passes a shown Pangle native ad's events on to its adapter.
 */
public final class NativeInteractionListener implements PAGNativeAdInteractionListener {
    public final PangleNativeHolder holder;

    public NativeInteractionListener(PangleNativeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShowed() {
        holder.listener.onAdShown();
    }

    @Override
    public void onAdClicked() {
        holder.listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        holder.listener.onAdClosed();
    }
}
