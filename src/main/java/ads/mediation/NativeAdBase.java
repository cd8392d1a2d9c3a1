/*
 * Drives a TopOn native layer. load clears this placement's entry in the TopOn initializer's
 * callbacks, then builds an ATNative whose NativeLoadCallback reports the result and starts the
 * request. showNative takes the ad from that ATNative and renders it into a fresh ATNativeAdView
 * placed in the container. The event and dislike listeners are attached only at show time. The
 * initializer entry is cleared again on show and on discard, while destroy only drops the ATNative
 * reference.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TopOn native ad: an ATNative for the layer's placement; TopOn renders the ad it hands out into
 * the container, and its close button closes it.
 */
public final class NativeAdBase extends BaseInterstitialAdapter {
    public String placementId = "";
    public ATNative nativeAd;
    /** TopOn's price for an AdMob ad, worked out once per adapter. */
    public double cachedPrice;

    public NativeAdBase(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        this.placementId = placementId;
        // This must follow the placementId assignment, because clearStaleCache removes the entry
        // keyed by the current placementId.
        clearStaleCache();
        nativeAd = new ATNative(App.getInstance(), placementId, new NativeLoadCallback(this, placementId));
        nativeAd.makeAdRequest();
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        // Full-screen and container shows are refused; only showNative can display this ad.
        return false;
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        return false;
    }

    @Override
    public boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adView) {
        // Returns false both when no ATNative was built and when it has no ad to hand out.
        NativeAd ad = nativeAd != null ? nativeAd.getNativeAd() : null;
        if (ad == null) {
            return false;
        }
        clearStaleCache();
        ATNativeAdView view = new ATNativeAdView(adContainer.getContext());
        ad.setNativeEventListener(new NativeEventListener(this));
        ad.setDislikeCallbackListener(new NativeDislikeAdapter(this));
        ad.renderAdContainer(view);
        // The container is emptied first, so the new ad view replaces whatever it held.
        adContainer.removeAllViews();
        adContainer.addView(view);
        return true;
    }

    /** The close button of a shown ad was tapped. */
    public void close() {
        onAdClosed();
    }

    /** TopOn loads a placement once: it may load again once its ad is gone. */
    public void clearStaleCache() {
        // The registry entry is used only when it is an AnythinkInitializer; otherwise nothing is
        // removed.
        AdapterBase sdk = SdkRegistry.getSdk(26);
        if (sdk instanceof AnythinkInitializer) {
            ((AnythinkInitializer) sdk).callbacks.remove(placementId);
        }
    }

    @Override
    public void destroy() {
        // Only the reference is dropped, after which needsReload reports true.
        nativeAd = null;
    }

    @Override
    public void discard() {
        clearStaleCache();
    }

    @Override
    public boolean needsReload() {
        return nativeAd == null;
    }
}
