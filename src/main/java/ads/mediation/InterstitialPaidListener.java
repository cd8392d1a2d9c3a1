/*
 * Runs once per AdMob paid event. It settles the ad source id, turns the AdValue into revenue
 * info, and may record the value against the placement. It then always hands the info to the
 * adapter's onShow.
 */
package ads.mediation;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Hears the revenue of a shown AdMob interstitial: a revenue in another price step than the floor
 * the ad was asked with teaches the unit's floor table, and the revenue goes on to the layer.
 */
public final class InterstitialPaidListener implements OnPaidEventListener {
    public final AdMobInterstitialAdapter adapter;

    public InterstitialPaidListener(AdMobInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The source id is read from the response only while it is still empty, so the first
        // non-null id found is kept for later paid events.
        if (adapter.adSourceId.length() == 0 && adapter.interstitialAd != null) {
            ResponseInfo responseInfo = adapter.interstitialAd.getResponseInfo();
            AdapterResponseInfo loaded = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
            if (loaded != null && loaded.getAdSourceId() != null) {
                adapter.adSourceId = loaded.getAdSourceId();
            }
        }
        AdValueInfo info = AdReporter.buildRevenueInfo(adValue, adapter.adSourceId);
        // Only an ad that was asked with a floor, meaning a price above zero, can feed the price
        // cache.
        if (adapter.price > 1.0E-9d) {
            double value = info.value;
            double step = value >= 80.0d ? 10 : value >= 40.0d ? 5 : value >= 24.0d ? 4 : value >= 9.0d ? 3 : value >= 5.0d ? 1 : 0.5d;
            // Truncates the value down to a multiple of its step, with a minimum of 0.01. For
            // example, 30 uses step 4 and gives 28, 2.3 uses step 0.5 and gives 2.0, and 0.003
            // gives 0, which becomes 0.01.
            double bucket = Math.max(0.01d, ((int) (value / step)) * step);
            if (bucket != adapter.roundedPrice) {
                AdPriceCache.recordPrice(value, adapter.placementId);
            }
        }
        // onShow runs for every paid event, whether or not a price was recorded above.
        adapter.onShow(info);
    }
}
