/*
 * Turns AnyThink rewarded video events into calls on a RewardVideoLoader. On load it works out a
 * price, gives it to the loader, then fails or accepts the load: this listener's placement already
 * in the AnyThink initializer's callbacks, AdMob ext info, or missing ad info each fail it;
 * otherwise the loader's placement is registered, a bid price and network code are set and
 * onAdLoaded is called. The other callbacks pass failures, impressions, shows, closes, rewards and
 * clicks straight to the loader, turning string error codes into numbers.
 */
package ads.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.lang.reflect.Field;

import app.session.AdSession;
import sdk.SdkRegistry;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoListener implements ATRewardVideoListener {
    public final String placementId;

    public final RewardVideoLoader owner;

    public RewardVideoListener(RewardVideoLoader rewardVideoLoader, String str) {
        this.owner = rewardVideoLoader;
        this.placementId = str;
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        ATAdInfo aTAdInfo;
        ATAdStatusInfo statusInfo;
        double price;
        double adPrice;
        double price2;
        RewardVideoLoader rewardVideoLoader = this.owner;
        ATRewardVideoAd aTRewardVideoAd = rewardVideoLoader.rewardVideoAd;
        // The top ad comes from the loader's current ad status; no ad object or no status leaves
        // aTAdInfo null, which later fails the load with code 2.
        if (aTRewardVideoAd == null || (statusInfo = aTRewardVideoAd.checkAdStatus()) == null) {
            aTAdInfo = null;
        } else {
            aTAdInfo = statusInfo.getATTopAdInfo();
        }
        price = 0.0;
        // A price is worked out only when the ad's network firm id maps to source type 4; any
        // other network, and a null ad info, reports a price of 0.
        if (aTAdInfo == null || AdMediationUtils.toAdSourceType(aTAdInfo.getNetworkFirmId()) != 4) {
            adPrice = 0.0;
        }
        else {
        // the AdMob price is read by reflection from the SDK's internal unit group info
        try {
            Class<?> clazz = aTAdInfo.getClass();
            // Reads the private field "a" of the ad info; only when it holds an
            // AdmobATRewardedVideoAdapter is the double field "K" of its unit group info taken as
            // the price, and a missing unit group gives 0.
            Field field = clazz.getDeclaredField("a");
            field.setAccessible(true);
            Object obj = field.get(aTAdInfo);
            if (obj instanceof AdmobATRewardedVideoAdapter) {
                AdmobATRewardedVideoAdapter adapter = (AdmobATRewardedVideoAdapter) obj;
                bq unitGroup = adapter.getUnitGroupInfo();
                if (unitGroup != null) {
                    Class<?> unitGroupClass = unitGroup.getClass();
                    Field field1 = unitGroupClass.getDeclaredField("K");
                    field1.setAccessible(true);
                    price2 = field1.getDouble(unitGroup);
                } else {
                    price2 = 0.0;
                }
                price = price2;
            }
        }
        catch (Throwable th)
        {
            // Any reflection failure, such as a missing field, gives 0 here and leads to the
            // fallbacks below.
            th.printStackTrace();
            price = 0.0;
        }
        double prim = price;
        // Written as not-greater-than so that 0, negative values and NaN all fall through: the
        // loader's own bid price is used if positive, otherwise AdMediationUtils.searchThreshold
        // with the placement and bounds 10.5 and 100.5. For example, a reflected 0 with a bid
        // price of 2.5 gives 2.5.
        if (!(prim > 0.0)) {
            double price3 = rewardVideoLoader.bidPrice;
            if (price3 > 0.0) {
                prim = price3;
            } else {
            prim = AdMediationUtils.searchThreshold(aTAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            }
        adPrice = prim;
        }
        // Called before the accept or reject decision, so the price reaches the loader even when
        // the load is then failed.
        rewardVideoLoader.onBidPrice(adPrice);
        AdapterBase initializer = SdkRegistry.getSdk(26);
        // SDK id 26 is looked up as the AnyThink initializer; if this placement is already in its
        // callbacks, the load is refused with -10009.
        if (initializer instanceof AnythinkInitializer && ((AnythinkInitializer) initializer).callbacks.contains(this.placementId)) {
            rewardVideoLoader.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
        } else if (aTAdInfo != null) {
            // Ads whose ext info AdMediationUtils flags as AdMob are rejected: the loader is
            // marked consumed and failed with code 3.
            if (AdMediationUtils.isAdmobNetwork(aTAdInfo.getExtInfoMap())) {
                rewardVideoLoader.markConsumed();
                rewardVideoLoader.onLoadFailed(3, "load failed custom");
            } else {
                AdapterBase anythinkInitializer = SdkRegistry.getSdk(26);
                if (anythinkInitializer instanceof AnythinkInitializer) {
                    ((AnythinkInitializer) anythinkInitializer).callbacks.add(rewardVideoLoader.placementId);
                }
                // Firm id 2 reports the price worked out above; every other firm reports the SDK's
                // eCPM for the ad.
                boolean isBiddingRequest = aTAdInfo.getNetworkFirmId() == 2;
                if (isBiddingRequest) {
                    rewardVideoLoader.onBidSuccess(adPrice);
                } else {
                    rewardVideoLoader.onBidSuccess(aTAdInfo.getEcpm());
                }
                // Uses the same firm-id mapping as the price check, and is set before onAdLoaded
                // is called.
                rewardVideoLoader.setNetworkCode(AdMediationUtils.toAdSourceType(aTAdInfo.getNetworkFirmId()));
                rewardVideoLoader.onAdLoaded();
            }
        } else {
            rewardVideoLoader.onLoadFailed(2, "load failed");
        }
    }

    @Override
    public final void onRewardedVideoAdFailed(AdError adError) {
        int i;
        AdSession relay = this.owner;
        // clearPending runs first, so the loader's pending state is cleared before the failure
        // reaches it.
        AdSession.clearPending(relay);
        if (adError != null) {
            // The SDK gives the code as a string; a null error, a null code or a non-numeric code
            // becomes 100, so "4001" gives 4001 and "timeout" gives 100.
            try {
                String code = adError.getCode();
                if (code != null) {
                    i = Integer.parseInt(code);
                } else {
                    i = 100;
                }
            } catch (Exception e) {
                i = 100;
            }
        } else {
            i = 100;
        }
        relay.onLoadFailed(i, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onRewardedVideoAdPlayStart(@NotNull ATAdInfo aTAdInfo) {
        AdSession relay = this.owner;
        // The impression is reported before onShow, which gets the ad info converted by
        // AdMediationUtils.toAdInfo.
        relay.onAdImpression();
        relay.onShow(AdMediationUtils.toAdInfo(aTAdInfo));
    }

    @Override
    public final void onRewardedVideoAdPlayEnd(@NotNull ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
        // Same code parsing as a load failure: 100 when the error or its code is null or the code
        // does not parse.
        int i = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    i = Integer.parseInt(code);
                }
            } catch (Exception e) {
            }
        }
        String str;
        if (adError != null) {
            str = adError.getDesc();
        } else {
            str = null;
        }
        this.owner.onShowFailed(i, str);
    }

    @Override
    public final void onRewardedVideoAdClosed(@NotNull ATAdInfo aTAdInfo) {
        this.owner.onAdClosed();
    }

    @Override
    public final void onReward(@NotNull ATAdInfo aTAdInfo) {
        // Every reward event reports code 1; the ad info is not passed on.
        this.owner.onRewardCode(1);
    }

    @Override
    public final void onRewardedVideoAdPlayClicked(@NotNull ATAdInfo aTAdInfo) {
        this.owner.onAdClicked();
    }
}
