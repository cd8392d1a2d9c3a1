/*
 * Receives the outcome of an app-open ad request and writes it back into the adapter. On success
 * it stores the ad and the source id of the adapter that filled it. It then reports a bid from
 * either the adapter's own revenue or the cached average for the unit, sets a network code from
 * the source id and signals that the ad loaded. On failure it records any positive revenue in the
 * price cache and then passes the error code and message on.
 */
package ads.mediation;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobAppOpenAdapter loader;
    public final String adUnitId;

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String sourceIdStr;
        this.loader.appOpenAd = appOpenAd;
        String str = "";
        // A null at any step of the response chain leaves the source id empty.
        if (appOpenAd != null && (responseInfo = appOpenAd.getResponseInfo()) != null && (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) != null && (sourceIdStr = loadedAdapterResponseInfo.getAdSourceId()) != null) {
            str = sourceIdStr;
        }
        this.loader.extraInfo = str;

        // The average is fetched before the revenue check so that both branches can compare
        // against it.
        double averageFor = AdValueCache.averageFor(adUnitId);

        // 1e-9 serves as the zero threshold, so revenue of exactly 0 goes straight to the average
        // branch.
        if (this.loader.revenue > 1.0E-9d) {
            AdPriceCache.recordLoss(this.loader.revenue, this.adUnitId);

            int i;
            double priceTier2;
            double d4 = loader.revenue;
            // Revenue is rounded down to a step that grows with the price: 10 from 80 up, 5 from
            // 40, 4 from 24, 3 from 9, 1 from 5, and 0.5 below 5. For example, 87.3 gives 80, 27
            // gives 24, 10.5 gives 9 and 3.7 gives 3.5.
            if (d4 >= 80.0d) {
                i = 10;
                priceTier2 = (int) (d4 / i) * i;
            } else {
                if (d4 >= 40.0d) {
                    priceTier2 = (int) (d4 / 5) * 5;
                } else {
                    if (d4 >= 24.0d) {
                        priceTier2 = (int) (d4 / 4) * 4;
                    } else {
                        double priceTier5 = 0;
                        if (d4 >= 9.0d) {
                            priceTier5 = (int) (d4 / 3) * 3;
                        } else {
                            if (d4 >= 5.0d) {
                                priceTier5 = (int) d4;
                            } else {
                                priceTier5 = (int) (d4 / 0.5d) * 0.5d;
                            }
                        }
                        priceTier2 = priceTier5;
                    }
                }
            }
            // The floor of 0.01 only matters for revenue below 0.5; for example, 0.3 rounds to 0
            // and is stored as 0.01.
            loader.sourcePrice = priceTier2 < 0.01d ? 0.01d : priceTier2;
            // The reported bid is the larger of the raw revenue and the cached average, not the
            // rounded tier.
            if (d4 > averageFor) {
                this.loader.onBidSuccess(d4);
            } else {
                this.loader.onBidSuccess(averageFor);
            }
        } else if (averageFor > 1.0E-9d) {
            this.loader.onBidSuccess(averageFor);
        }
        this.loader.setNetworkCode(AdReporter.toNetworkCode(this.loader.extraInfo));
        this.loader.onAdLoaded();
    }
    @Override
    public final void onAdFailedToLoad(@org.jetbrains.annotations.NotNull LoadAdError loadError) {

        AdMobAppOpenAdapter appOpenAdAdapter = this.loader;
        double revenue = appOpenAdAdapter.revenue;
        if (revenue > 1.0E-9d) {

            AdPriceCache.recordRevenue(revenue, this.adUnitId);
        }

        appOpenAdAdapter.onLoadFailed(loadError.getCode(), loadError.getMessage());
    }

    public AppOpenLoadCallback(AdMobAppOpenAdapter loader, String adUnitId) {
        this.adUnitId = adUnitId;
        this.loader = loader;
    }
}
