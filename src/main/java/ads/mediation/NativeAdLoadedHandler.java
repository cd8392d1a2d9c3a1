/*
 * Called by AdMob when a native load succeeds. It writes the ad and its source id into the holder,
 * settles the holder's price, and sets a network code from the source id. Only after all of that
 * does it signal onAdLoaded.
 */
package ads.mediation;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Takes a loaded AdMob native ad: keeps it, counts a fill at the floor it was asked with, and
 * prices it at the higher of that floor and the unit's average revenue.
 */
public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder holder;
    public final String placementId;

    public NativeAdLoadedHandler(NativeAdHolder holder, String placementId) {
        this.holder = holder;
        this.placementId = placementId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        holder.nativeAd = nativeAd;
        ResponseInfo responseInfo = nativeAd != null ? nativeAd.getResponseInfo() : null;
        AdapterResponseInfo loaded = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
        // An ad with no response info, or no loaded adapter info, gets an empty source id.
        holder.adSourceId = loaded != null && loaded.getAdSourceId() != null ? loaded.getAdSourceId() : "";
        double average = AdValueCache.averageFor(placementId);
        if (holder.bidPrice > 1.0E-9d) {
            AdPriceCache.recordLoss(holder.bidPrice, placementId);
            // With a floor of 2.0 and an average of 3.1 the bid is 3.1; with an average of 1.4 it
            // is 2.0.
            holder.onBidSuccess(Math.max(holder.bidPrice, average));
        } else if (average > 1.0E-9d) {
            // Without a floor, the average alone is the price. When both are zero, no bid price is
            // set at all.
            holder.onBidSuccess(average);
        }
        // The network code is set whether or not a price was, even from an empty source id.
        holder.setNetworkCode(AdReporter.toNetworkCode(holder.adSourceId));
        holder.onAdLoaded();
    }
}
