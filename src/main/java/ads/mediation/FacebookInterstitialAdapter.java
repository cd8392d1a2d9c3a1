/*
 * Loads and shows a Facebook Audience Network interstitial. load creates an InterstitialAd on the
 * application context, passes the bid string from the config, and attaches an inner listener that
 * relays errors, loads, impressions, dismissals and clicks to the base adapter's callbacks. The
 * interstitialAd field is the only state: show, destroy and needsReload read it, and destroy
 * clears it. Showing inside a container or as a native ad is not supported and returns false.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import adview.NativeAdContainer;
import android.view.ViewGroup;
import app.session.AdSession;
import com.pellezo.free.viewer.App;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class FacebookInterstitialAdapter extends BaseInterstitialAdapter {

    /**
     * Set on each load and cleared by destroy; null means there is no ad to show.
     */
    public InterstitialAd interstitialAd;

    public FacebookInterstitialAdapter(@NotNull AdSession eventListener) {
        super(eventListener);
    }

    @Override
    public final void load(@NotNull String placementId, @NotNull HashMap config) {
        Context context = App.getInstance();
        InterstitialAd ad = new InterstitialAd(context, placementId);
        interstitialAd = ad;
        try {
            // A missing key makes config.get return null, which String.valueOf turns into the text
            // "null". Any exception while building or starting the load is reported as a load
            // failure with code -10007.
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(config.get("jI7HxdoZ"))).withAdListener(new FacebookInterstitialListener())
                    .build());
        } catch (Throwable ignored) {
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        InterstitialAd ad = interstitialAd;
        // Returns true once show is requested, not when the ad appears; the impression arrives
        // later through onLoggingImpression.
        boolean hasAd = ad != null;
        if(hasAd) {
            if(ad != null) ad.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void destroy() {
        InterstitialAd ad = interstitialAd;
        if(ad != null) ad.destroy();
        interstitialAd = null;
    }

    @Override
    public final boolean needsReload() {
        // True before any load and after destroy, when no ad object exists.
        return interstitialAd == null;
    }

    @Override
    public final void discard() {
    }

    @Override
    public final void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public final boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        return false;
    }

    @Override
    public final boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adContainerAd) {
        return false;
    }

    public final class FacebookInterstitialListener implements InterstitialAdListener {

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError error) {
            int errorCode = error.getErrorCode();
            String errorMessage = error.getErrorMessage();
            FacebookInterstitialAdapter.this.onLoadFailed(errorCode, errorMessage);
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdLoaded();
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            // An impression logged by the SDK counts as the ad being shown.
            FacebookInterstitialAdapter.this.onAdShown();
        }

        @Override
        public final void onInterstitialDismissed(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdDismissed();
        }

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdClicked();
        }

        @Override
        public final void onInterstitialDisplayed(@NotNull Ad ad) {
        }
    }
}
