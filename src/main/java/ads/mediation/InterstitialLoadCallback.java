/*
 * Receives the result of an AdMob interstitial load for one unit id and passes it to
 * AdMobInterstitialAdapter. On success it stores the ad and its ad source id and reports a bid
 * price. That price comes from the adapter's price and the unit's running average in AdValueCache.
 * It then sets the network code and signals loaded. On failure it records the price when one was
 * set and forwards the error code and message.
 */
package ads.mediation;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final String unitId;
    public final AdMobInterstitialAdapter adapter;

    public InterstitialLoadCallback(AdMobInterstitialAdapter interstitialAdapterAdMob, String str) {
        this.unitId = str;
        this.adapter = interstitialAdapterAdMob;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdMobInterstitialAdapter interstitialAdapterAdMob = this.adapter;
        // The ad is stored even when null; the null case still goes on to report a load.
        interstitialAdapterAdMob.interstitialAd = interstitialAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String str;
        // Any missing link in the response chain leaves the source id empty, which toNetworkCode
        // then receives.
        if (interstitialAd == null || (responseInfo = interstitialAd.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (str = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            str = "";
        }
        interstitialAdapterAdMob.adSourceId = str;
        // This may read or create the unit's cache entry; a unit with no history gives 0.0.
        double averageFor = AdValueCache.averageFor(this.unitId);
        double price = interstitialAdapterAdMob.price;
        // A price counts as set only above 1e-9; a zero price falls through to the average-only
        // branch.
        if (price > 1.0E-9d) {
            AdPriceCache.recordLoss(price, this.unitId);
            // Round the price down to a step that grows with the price
            double rounded;
            // Examples: 87.3 becomes 80, 45 stays 45, 27 becomes 24, 10.5 becomes 9, 7.9 becomes
            // 7, 3.7 becomes 3.5, and 0.3 becomes 0.
            if (price >= 80.0d) {
                rounded = (int) (price / 10) * 10;
            } else if (price >= 40.0d) {
                rounded = (int) (price / 5) * 5;
            } else if (price >= 24.0d) {
                rounded = (int) (price / 4) * 4;
            } else if (price >= 9.0d) {
                rounded = (int) (price / 3) * 3;
            } else if (price >= 5.0d) {
                rounded = (int) price;
            } else {
                rounded = 0.5d * (int) (price / 0.5d);
            }
            // A price that rounds below 0.01, such as 0.3 giving 0, is stored as 0.01.
            interstitialAdapterAdMob.roundedPrice = rounded < 0.01d ? 0.01d : rounded;
            // The larger of the set price and the running average is reported; a tie reports the
            // average.
            if (price > averageFor) {
                interstitialAdapterAdMob.onBidSuccess(price);
            } else {
                interstitialAdapterAdMob.onBidSuccess(averageFor);
            }
        } else if (averageFor > 1.0E-9d) {
            interstitialAdapterAdMob.onBidSuccess(averageFor);
        }
        interstitialAdapterAdMob.setNetworkCode(AdReporter.toNetworkCode(interstitialAdapterAdMob.adSourceId));
        // onAdLoaded comes last, after the price and network code are in place.
        interstitialAdapterAdMob.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        AdMobInterstitialAdapter interstitialAdapterAdMob = this.adapter;
        double price = interstitialAdapterAdMob.price;
        if (price > 1.0E-9d) {
            AdPriceCache.recordRevenue(price, this.unitId);
        }
        interstitialAdapterAdMob.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }
}
