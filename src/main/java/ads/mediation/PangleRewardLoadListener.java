/*
 * Receives Pangle's rewarded-ad load result for PangleRewardedAdapter. An error forwards its code
 * and message. A load reads the "price" entry of the ad's media extras. A price of at least 1e-10
 * is reported as a bid and attached to the shared AdItem as an AdConfig. The ad is then stored and
 * loaded is signalled.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;
import kotlin.jvm.internal.Ref;
import model.AdItem;

public final class PangleRewardLoadListener implements PAGRewardedAdLoadListener {
    public final PangleRewardedAdapter adapter;
    public final Ref.ObjectRef adInfoRef;

    public PangleRewardLoadListener(String str, PangleRewardedAdapter pangleRewardedAdapter, Ref.ObjectRef objectRef) {
        this.adapter = pangleRewardedAdapter;
        this.adInfoRef = objectRef;
    }

    @Override
    public void onError(int i, @NotNull String str) {
        this.adapter.onLoadFailed(i, str);
    }

    @Override
    public void onAdLoaded(PAGRewardedAd pAGRewardedAd) {
        // The reference was filled in load; it holds null when "ad_info" was absent or not an
        // AdItem.
        AdItem adInfo = (AdItem) this.adInfoRef.element;
        AdSession session = this.adapter;
        if (pAGRewardedAd != null && pAGRewardedAd.getMediaExtraInfo() != null) {
            double price = 0.0;
            Double extraPrice = 0.0;
            try {
                // A missing entry gives null and a non-Double value throws; either way the price
                // ends up 0.0.
                extraPrice = (Double) pAGRewardedAd.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            if (extraPrice != null) {
                price = extraPrice;
            }
            // Prices below 1e-10 skip both the bid report and the AdConfig, but the load is still
            // signalled.
            if (!(price < 1e-10)) {
                session.onBidSuccess(price);
                if (adInfo != null) {
                    adInfo.config = new AdConfig(price, "", new AdEventBridge(pAGRewardedAd));
                }
            }
        }
        // The ad is stored and onAdLoaded fires even when the ad is null, in which case
        // needsReload stays true.
        this.adapter.rewardedAd = pAGRewardedAd;
        session.onAdLoaded();
    }
}
