/*
 * Load listener for a native ad request that hands the result to its NativeAdAdapter. On load it
 * reads a numeric price from the ad's media extras. It reports that price as a bid and attaches a
 * price config to the shared ad item. It then stores the ad and signals loaded, or failed if the
 * ad is null. Errors pass straight to onLoadFailed.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import org.jetbrains.annotations.NotNull;

public final class NativeAdLoadListener implements PAGNativeAdLoadListener {
    public final NativeAdAdapter owner;
    public final kotlin.jvm.internal.Ref.ObjectRef holder;

    public NativeAdLoadListener(String unitId, NativeAdAdapter owner, kotlin.jvm.internal.Ref.ObjectRef adInfoHolder) {
        this.owner = owner;
        this.holder = adInfoHolder;
    }

    @Override
    public final void onAdLoaded(PAGNativeAd ad) {
        model.AdItem adInfo = (model.AdItem) this.holder.element;
        NativeAdAdapter adapter = this.owner;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            double price = 0.0D;
            Double rawPrice = 0.0D;
            try {
                // A missing key leaves the price at 0. A non-Double value does too, because the
                // failed cast is caught. In both cases no bid is reported.
                rawPrice = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            if (rawPrice != null) {
                price = rawPrice;
            }

            // Prices below 1e-10, including 0, skip both the bid and the config.
            if (!(price < 1.0E-10D)) {
                adapter.onBidSuccess(price);
                if (adInfo != null) {
                    adInfo.config = new AdConfig(price, "", new AdEventBridge(ad));
                }
            }
        }

        // The ad is stored even when it is null, replacing any earlier one.
        adapter.nativeAd = ad;
        if (ad == null) {
            adapter.onLoadFailed(-1, "feedAdListener loaded success .but ad no fill ");
        } else {
            adapter.onAdLoaded();
        }
    }

    @Override
    public final void onError(int code, @NotNull String message) {
        this.owner.onLoadFailed(code, message);
    }
}
