/*
 * load pulls an AdItem from the "ad_info" entry of the map and hands it to
 * PangleRewardLoadListener. That listener later stores the loaded PAGRewardedAd in rewardedAd.
 * show, needsReload and destroy all work from that field. show must come after a successful load
 * or it returns false.
 */
package ads.mediation;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;
import model.AdItem;
import app.session.AdSession;

/**
 * Pangle rewarded adapter: loads the ad, keeps it, and shows it with its events passed on.
 */
public final class PangleRewardedAdapter extends BaseRewardAdapter {
    public PAGRewardedAd rewardedAd;

    public PangleRewardedAdapter(@NotNull AdSession loadParams) {
        super(loadParams);
    }

    @Override
    public void load(@NotNull String str, @NotNull HashMap hashMap) {
        // The holder lets the listener read the AdItem when the load finishes and attach price
        // data to it.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        try {
            // A value that is not an AdItem throws here; the error is dropped and the holder stays
            // null.
            objectRef.element = (AdItem) hashMap.get("ad_info");
        } catch (Throwable unused) {
        }
        PAGRewardedAd.loadAd(str, new PAGRewardedRequest(), new PangleRewardLoadListener(str, this, objectRef));
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        PAGRewardedAd ad = this.rewardedAd;
        // Returns false when no ad has been loaded or after destroy.
        if (ad == null) {
            return false;
        }
        // The listener is set before show so the first show event is not missed.
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onAdShown();
            }

            @Override
            public void onAdClicked() {
                PangleRewardedAdapter.this.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                PangleRewardedAdapter.this.onAdDismissed();
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem item) {
                // Every earned reward is reported as code 1, whatever the reward item holds.
                onRewardCode(1);
            }

            // A failed reward produces no callback.
            @Override
            public void onUserEarnedRewardFail(int code, String message) {
            }
        });
        ad.show(activity);
        // true means show was requested; the ad stays stored, so needsReload is false until
        // destroy clears it.
        return true;
    }

    @Override
    public void destroy() {
        this.rewardedAd = null;
    }

    @Override
    public boolean needsReload() {
        // Clearing rewardedAd in destroy is what makes this true again.
        return this.rewardedAd == null;
    }

    @Override
    public void reset() {
    }
}
