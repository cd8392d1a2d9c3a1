/*
 * Wraps a TradPlus TPReward for one unit. load frees the unit's entry in the TradPlus adapter's
 * loadedUnitIds, builds the ad with a load-wide listener and an event listener, and starts
 * loading. The event listener turns TradPlus events into the base adapter's callbacks. On a fill,
 * loadedUnitIds admits each unit only once, and the unit's configured price and network code are
 * taken from the ad info. show and needsReload both go by TPReward.isReady.
 */
package ads.mediation;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TradPlus rewarded ad: a TPReward for the layer's unit, priced at the unit's configured price and
 * shown full screen.
 */
public final class AltRewardAdapter extends BaseRewardAdapter {
    public String unitId = "";
    public TPReward reward;

    public AltRewardAdapter(@NotNull AdSession callback) {
        super(callback);
    }

    @Override
    public void load(@NotNull final String placementId, @NotNull HashMap config) {
        // unitId is set before reset so that reset frees this unit's entry and not the previous
        // one.
        unitId = placementId;
        reset();
        reward = new TPReward(App.getInstance(), placementId);
        reward.setAllAdLoadListener(new TradplusRewardListener(placementId));
        reward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info) {
                AdapterBase sdk = SdkRegistry.getSdk(22);
                // add returns false when the unit is already recorded, so a second fill for the
                // same unit fails with -10009 instead of counting as loaded.
                if (sdk instanceof TradPlusAdapter && !((TradPlusAdapter) sdk).loadedUnitIds.add(placementId)) {
                    onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                    return;
                }
                // Without ad info, the price and network code keep their earlier values.
                if (info != null) {
                    onBidSuccess(TradPlusUtils.priceFor(info.tpAdUnitId));
                    setNetworkCode(TradPlusUtils.toNetworkId(info.adNetworkId));
                }
                AltRewardAdapter.this.onAdLoaded();
            }

            @Override
            public void onAdFailed(TPAdError error) {
                onLoadFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                AltRewardAdapter.this.onAdImpression();
                // Revenue is passed on only after the impression has been reported.
                onShow(TradPlusUtils.toAdValue(info));
            }

            @Override
            public void onAdClicked(TPAdInfo info) {
                AltRewardAdapter.this.onAdClicked();
            }

            @Override
            public void onAdReward(TPAdInfo info) {
                // Every reward records code 1.
                onRewardCode(1);
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                AltRewardAdapter.this.onAdClosed();
            }

            @Override
            public void onAdVideoStart(TPAdInfo info) {
            }

            @Override
            public void onAdVideoEnd(TPAdInfo info) {
            }

            @Override
            public void onAdVideoError(TPAdInfo info, TPAdError error) {
                // Video errors count as show failures; a null error gives code 0 and a null
                // message.
                onShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
            }
        });
        reward.loadAd();
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        TPReward ad = reward;
        if (ad == null || !ad.isReady()) {
            return false;
        }
        ad.showAd(activity, null);
        return true;
    }

    /** True when there is no ad to show. */
    @Override
    public boolean needsReload() {
        return reward == null || !reward.isReady();
    }

    /** TradPlus loads a unit once: the unit may load again once its ad is gone. */
    @Override
    public void reset() {
        AdapterBase sdk = SdkRegistry.getSdk(22);
        if (sdk instanceof TradPlusAdapter) {
            ((TradPlusAdapter) sdk).loadedUnitIds.remove(unitId);
        }
    }

    @Override
    public void destroy() {
        // onDestroy runs before the reference is dropped; needsReload then returns true.
        if (reward != null) {
            reward.onDestroy();
        }
        reward = null;
    }
}
