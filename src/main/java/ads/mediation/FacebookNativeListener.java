/*
 * Relays Facebook Audience Network native ad events to a FixedSize callback: clicks, loads, logged
 * impressions and errors map to the matching callback methods, while onMediaDownloaded does
 * nothing.
 */
package ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import org.jetbrains.annotations.NotNull;

public final class FacebookNativeListener implements NativeAdListener {
    public final FixedSize callback;

    public FacebookNativeListener(String placementId, FixedSize fixedSize) {
        this.callback = fixedSize;
    }

    @Override
    public void onAdClicked(Ad ad) {
        this.callback.onAdClicked();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.callback.onAdLoaded();
    }

    @Override
    public void onError(Ad ad, @NotNull AdError adError) {
        // Code and message come straight from the AdError, so the callback sees Facebook's own
        // error codes.
        int i = adError.getErrorCode();
        String message = adError.getErrorMessage();
        this.callback.onAdLoadFailed(i, message);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        this.callback.onAdImpression();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
