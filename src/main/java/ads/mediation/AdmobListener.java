/*
 * Forwards AdMob AdListener events for one placement to a NativeAdHolder. The clicked flag stops a
 * click being reported twice when onAdClicked is followed by onAdOpened; impressions, opens and
 * closes clear it. On a failed load, a positive bid price held by the holder is first recorded
 * through AdPriceCache.recordRevenue, then the error code and message are passed on.
 */
package ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public final class AdmobListener extends AdListener {
    public final NativeAdHolder callback;

    /**
     * Set only by onAdClicked; onAdOpened, onAdImpression and onAdClosed clear it.
     */
    public boolean clicked;
    public final String placementId;

    public AdmobListener(NativeAdHolder nativeAdHolder, String str) {
        this.placementId = str;
        this.callback = nativeAdHolder;
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        // report the click here only if onAdClicked did not already do so
        if (!this.clicked) {
            this.callback.onAdClicked();
        }
        this.clicked = false;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        this.clicked = false;
        this.callback.onAdImpression();
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        double adPrice = this.callback.bidPrice;
        // Prices at or below 1e-9 count as no bid, so a holder without a price leaves the floor
        // table alone.
        if (adPrice > 1.0E-9d) {
            AdPriceCache.recordRevenue(adPrice, this.placementId);
        }
        this.callback.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        this.clicked = false;
        NativeAdHolder nativeAdHolder = this.callback;
        nativeAdHolder.onAdClosed();
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        this.clicked = true;
        this.callback.onAdClicked();
    }
}
