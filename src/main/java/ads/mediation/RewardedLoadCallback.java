/*
 * Receives the AdMob rewarded load result for RewardedAdAdapter. On success it stores the ad,
 * records the serving ad source id, reports a bid price and a network code, and then signals the
 * load. On failure it passes the parsed price to AdPriceCache before forwarding the SDK's error
 * code and message.
 */
package ads.mediation;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final String adUnitId;

    public final RewardedAdAdapter adapter;

    public RewardedLoadCallback(RewardedAdAdapter adapter, String adUnitId) {
        this.adUnitId = adUnitId;
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        String adSourceId;
        AdapterResponseInfo loadedAdapterResponseInfo;
        this.adapter.rewardedAd = rewardedAd;
        RewardedAdAdapter rewardedAdAdapter = this.adapter;
        if (rewardedAd == null)
            adSourceId = "";
        else {
            ResponseInfo responseInfo = rewardedAd.getResponseInfo();
            // A missing link anywhere in the response chain leaves the source id as the empty
            // string.
            if (responseInfo == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null)
                adSourceId = "";
        }
        rewardedAdAdapter.adSourceId = adSourceId;
        String unitId = this.adUnitId;
        double averageFor = AdValueCache.averageFor(unitId);
        double priceFloor = this.adapter.priceFloor;
        // The bid is the larger of the parsed floor and the unit's AdValueCache average: floor 2.5
        // with average 1.8 bids 2.5, while floor 1.0 bids 1.8. With no floor and no average above
        // 1e-9, no bid is reported.
        if (priceFloor > 1.0E-9d) {
            AdPriceCache.recordLoss(priceFloor, unitId);
            double currentFloor = this.adapter.priceFloor;
            if (currentFloor > averageFor)
                this.adapter.onBidSuccess(currentFloor);
            else
                this.adapter.onBidSuccess(averageFor);
        } else if (averageFor > 1.0E-9d)
            this.adapter.onBidSuccess(averageFor);
        this.adapter.setNetworkCode(AdReporter.toNetworkCode(this.adapter.adSourceId));
        this.adapter.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        if (this.adapter.priceFloor > 1.0E-9d) {
            AdPriceCache.recordRevenue(this.adapter.priceFloor, this.adUnitId);
        }
        this.adapter.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }
}
