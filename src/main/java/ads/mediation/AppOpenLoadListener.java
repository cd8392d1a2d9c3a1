/*
 * Receives the Pangle app-open load result for one adapter. Errors are forwarded as load failures.
 * On success, the ad's price is read, reported as a bid and tied to the current item through an
 * AdEventBridge, and then the adapter is marked loaded.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;
import model.AdItem;

public final class AppOpenLoadListener implements PAGAppOpenAdLoadListener {

    public final Ref.ObjectRef holder;
    public final AppOpenAdAdapter loader;

    /**
     * The string argument is not stored.
     */
    public AppOpenLoadListener(String str, AppOpenAdAdapter appOpenAdAdapter, Ref.ObjectRef objectRef) {
        this.loader = appOpenAdAdapter;
        this.holder = objectRef;
    }

    @Override
    public final void onError(int i, @NotNull String message) {
        loader.onLoadFailed(i, message);
    }

    @Override
    public final void onAdLoaded(Object result) {
        PAGAppOpenAd ad = (PAGAppOpenAd) result;
        // The item is read from the shared holder when the callback runs, so it is whatever was
        // placed there by then, possibly null.
        AdItem item = (AdItem) this.holder.element;

        AppOpenAdAdapter loader = this.loader;

        if (ad != null && ad.getMediaExtraInfo() != null) {

            double price = 0.0;
            Double p = 0.0;
            // A missing or non-Double "price" leaves the price at 0.0, because a failed cast is
            // swallowed and a null entry is skipped.
            try {
                p = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception ignored) {
            }
            if (p != null) {
                price = p;
            }

            // Prices below 1e-10, including 0.0, report no bid and attach no AdConfig; a price of
            // 0.8 reports 0.8 and sets item.config.
            if (!(price < 1.0E-10d)) {
                loader.onBidSuccess(price);

                if (item != null) {
                    AdConfig config = new AdConfig(price, "", new AdEventBridge(ad));
                    item.config = config;
                }
            }
        }
        // Runs for every result, including a null ad or one without extra info.
        loader.appOpenAd = ad;
        loader.onAdLoaded();
    }
}
