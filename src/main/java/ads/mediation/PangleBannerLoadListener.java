/*
 * Built per Pangle banner request with the banner loader and a reference cell that may hold the
 * request's AdItem. On success it reads a price from the media extras. A positive price goes to
 * onBidSuccess and into the item's AdConfig. It then stores the ad and signals onAdLoaded. On
 * error it forwards the code and message. The placement id argument is not kept.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;
import model.AdItem;

/**
 * Pangle banner load listener. It records the price from the ad's media extras and passes the ad
 * to the BannerAdLoader.
 */
public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
    public PangleBannerLoadListener(final String placementId, final BannerAdLoader BannerAdLoader,
                               final Ref.ObjectRef callback) {
        adapter = BannerAdLoader;
        loadCallback = callback;
    }

    @Override
    public final void onAdLoaded(final PAGBannerAd ad) {
        // The cell is read at callback time, so an item placed in it after construction is still
        // seen.
        AdItem info = (AdItem) loadCallback.element;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            double price = 0.0;
            Double extraPrice = 0.0;
            try {
                // A value that is not a Double throws here and is swallowed, so the price stays
                // 0.0. A null value also leaves 0.0.
                extraPrice = (Double) (ad.getMediaExtraInfo().get("price"));
            } catch (final Exception e) {
            }
            if (extraPrice != null) {
                price = extraPrice;
            }
            // Prices below 1e-10, including the 0.0 default, count as no price, so revenue and
            // config are left unchanged.
            if (!(price < 1e-10)) {
                adapter.onBidSuccess(price);
                // Without an AdItem the bid is still reported and only the config is skipped. The
                // config holds the price, an empty string, and a bridge wrapping the ad.
                if (info != null)
                    info.config = new AdConfig(price, "",
                        new AdEventBridge(ad));
            }
        }
        // The ad is stored and notifyLoaded runs even when the ad is null or has no price.
        adapter.bannerAd = ad;
        adapter.onAdLoaded();
    }

    @Override
    public final void onError(final int code, @NotNull final String msg) {
        // The SDK's code and message pass through unchanged, and bannerAd is left as it was.
        adapter.onLoadFailed(code, msg);
    }

    public final BannerAdLoader adapter;
    /**
     * A null element means there is no AdItem to update.
     */
    public final Ref.ObjectRef loadCallback;
}
