/*
 * Loads through the static PAGInterstitialAd.loadAd, with an InterstitialLoadListener that gets
 * this adapter and the optional AdItem. That listener fills interstitialAd. show attaches a new
 * interaction listener on every call. Clicks and dismissals are forwarded each time, while the
 * shown event is gated by the flag. needsReload always reports false.
 */
package ads.mediation;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import adview.NativeAdContainer;
import android.view.ViewGroup;
import app.session.AdSession;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import model.AdItem;

/**
 * PAG interstitial adapter that loads, shows and forwards events. The showing flag lets only one
 * shown event through per show call.
 */
public final class PangleInterstitialAdapter extends BaseInterstitialAdapter {

    public PAGInterstitialAd interstitialAd;
    /**
     * This field hides the showing field inherited from the base class; the code here reads and
     * writes only this one.
     */
    public boolean showing;

    public PangleInterstitialAdapter(@NotNull final AdSession session) {
        super(session);
    }

    @Override
    public void load(@NotNull final String id, @NotNull final HashMap h) {
        // The ad_info entry is optional. If it is missing or of another type, the reference stays
        // empty and the load still goes ahead.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        try {
            objectRef.element = (AdItem) h.get("ad_info");
        } catch (Throwable ignore) {
        }
        // A new request with no options is built for every load, and the id goes both to Pangle
        // and to the listener.
        PAGInterstitialAd.loadAd(id, new PAGInterstitialRequest(), new InterstitialLoadListener(id, this, objectRef));
    }

    @Override
    public boolean needsReload() {
        // Always false, whether or not an ad is loaded.
        return false;
    }

    @Override
    public boolean show(@NotNull final Activity activity) {
        // A null activity is refused as well, despite the NotNull annotation.
        if (this.interstitialAd == null || activity == null) {
            return false;
        } else {
            // The flag is set before the listener is attached, so only the first onAdShowed after
            // each show call reaches onAdShown.
            this.showing = true;
            this.interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    if (PangleInterstitialAdapter.this.showing) {
                        PangleInterstitialAdapter.this.showing = false;
                        PangleInterstitialAdapter.this.onAdShown();
                    }
                }

                @Override
                public void onAdClicked() {
                    // Clicks pass through every time, unlike the shown event.
                    PangleInterstitialAdapter.this.onAdClicked();
                }

                @Override
                public void onAdDismissed() {
                    // interstitialAd is not cleared here, so the same ad object stays until
                    // destroy.
                    PangleInterstitialAdapter.this.onAdDismissed();
                }
            });
            final PAGInterstitialAd ad = this.interstitialAd;
            // There is no write to the field between the check at the top and here, so this test
            // always passes.
            if (ad != null) {
                ad.show(activity);
            }
            // Returns true whenever an ad was present at entry, without waiting for the SDK to
            // confirm the show.
            return true;
        }
    }

    @Override
    public void destroy() {
        // After this, show returns false until InterstitialLoadListener sets interstitialAd again.
        this.interstitialAd = null;
    }

    @Override
    public void discard() {

    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        // Only full-screen show is supported, so container and native shows always refuse.
        return false;
    }

    @Override
    public boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adContainerAd) {
        return false;
    }
}
