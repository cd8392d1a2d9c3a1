package ads.mediation;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import org.jetbrains.annotations.NotNull;

import ads.model.AdInfo;
import app.session.AdSession;

/**
 * Forwards a Pangle rewarded load result to the adapter. When a positive price is reported, it
 * sets the session price and fills the ad info before signalling load.
 */
public final class PangleRewardLoadListener implements PAGRewardedAdLoadListener {
    public final PangleRewardedAdapter adapter;
    public final ll.z_2 adInfoRef;

    public PangleRewardLoadListener(String str, PangleRewardedAdapter pangleRewardedAdapter, ll.z_2 objectRef) {
        this.adapter = pangleRewardedAdapter;
        this.adInfoRef = objectRef;
    }

    @Override
    public void onError(int i, @NotNull String str) {
        this.adapter.notifyLoadFailed(i, str);
    }

    @Override
    public void onAdLoaded(PAGRewardedAd pAGRewardedAd) {
        AdInfo adInfo = (AdInfo) this.adInfoRef.n;
        AdSession session = this.adapter;
        // With no ad or no extra info, load is signalled without a price.
        if (pAGRewardedAd != null && pAGRewardedAd.getMediaExtraInfo() != null) {
            double price = 0.0;
            Double extraPrice = 0.0;
            // A "price" entry that is not a Double is swallowed and leaves 0.0. A missing entry
            // gives null, and the check below handles that.
            try {
                extraPrice = (Double) pAGRewardedAd.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            if (extraPrice != null) {
                price = extraPrice;
            }
            // Prices below 1e-10, including zero and negatives, count as no price.
            if (!(price < 1e-10)) {
                session.setPrice(price);
                if (adInfo != null) {
                    adInfo.priceInfo = new APSDKInstance(price, "", new TPMediationAdapter(pAGRewardedAd, 0));
                }
            }
        }
        // Load is signalled whether or not a price was found.
        session.notifyLoaded();
    }
}
