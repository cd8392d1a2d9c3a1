/*
 * Listens for AnyThink interstitial events and feeds the results back into an
 * AnythinkInterstitialAdapter. On load it works out a price and reports it. It then fails the load
 * if this placement already delivered an ad, if there is no top ad info, or if
 * AdMediationUtils.isAdmobNetwork flags the fill. Otherwise it records the placement with the
 * SDK's initializer and reports the bid, network code and success. Other events are forwarded to
 * the owner, and string error codes are parsed with 100 as the default.
 */
package ads.mediation;

import app.session.AdSession;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

import sdk.SdkRegistry;

public final class TopOnInterstitialListener implements ATInterstitialListener {

    public final AnythinkInterstitialAdapter owner;
    public final String placementId;

    public TopOnInterstitialListener(
            AnythinkInterstitialAdapter adapter,
            String placementId
    ) {
        this.owner = adapter;
        this.placementId = placementId;
    }

    @Override
    public final void onInterstitialAdLoaded() {
        // Stays 0.0 unless the top ad maps to source type 4.
        double ecpmOrBid = 0.0;
        AnythinkInterstitialAdapter adapter = owner;
        ATAdStatusInfo statusInfo1 = null;
        ATInterstitial ad = adapter.interstitialAd;
        // Each lookup is null-guarded: no ad, no status or no top ad info leaves sourceType at 0
        // and skips pricing.
        if(ad != null) statusInfo1 = ad.checkAdStatus();
        ATAdInfo atTopAdInfo = null;
        if(statusInfo1 != null) atTopAdInfo = statusInfo1.getATTopAdInfo();
        int sourceType = 0;
        if(atTopAdInfo != null) sourceType = AdMediationUtils.toAdSourceType(atTopAdInfo.getNetworkFirmId());
        if(atTopAdInfo != null && sourceType == 4) {
            // The bid price of this source is only reachable through the SDK's private fields
            try {
                Field field = atTopAdInfo.getClass().getDeclaredField("a");
                field.setAccessible(true);
                Object innerObj = field.get(atTopAdInfo);
                if(innerObj instanceof AdmobATInterstitialAdapter) {
                    bq unitGroupInfo = ((AdmobATInterstitialAdapter) innerObj).getUnitGroupInfo();
                    if(unitGroupInfo != null) {
                        Field kField = unitGroupInfo.getClass().getDeclaredField("K");
                        kField.setAccessible(true);
                        // Any reflection failure, such as a missing field, is caught and resets
                        // the price to 0.0, so the fallbacks below apply.
                        ecpmOrBid = kField.getDouble(unitGroupInfo);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                ecpmOrBid = 0.0;
            }

            // Fallback order is the reflected value, then the adapter's bidFloorPrice, then
            // searchThreshold for the placement; each is used only when the one before is not
            // positive, and NaN also counts as not positive.
            if(!(ecpmOrBid > 0.0)) {
                ecpmOrBid = adapter.bidFloorPrice;
                if(!(ecpmOrBid > 0.0)) {
                    ecpmOrBid = AdMediationUtils.searchThreshold(atTopAdInfo.getPlacementId(), 10.5, 100.5);
                }
            }
        }

        // The price is reported before any rejection check, so even a load rejected below has
        // already reported its price.
        adapter.onBidPrice(ecpmOrBid);

        AdapterBase adap = SdkRegistry.getSdk(26);

        // A placement that already delivered an ad is rejected
        if(adap instanceof AnythinkInitializer) {
            AnythinkInitializer initializer = (AnythinkInitializer) adap;
            // The guard relies on this listener's placementId matching the adapter's placementId,
            // because the adapter's value is the one added below.
            if(initializer.callbacks.contains(placementId)) {
                adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        // Without top ad info no network or price is known, so the load fails with code 2.
        if(atTopAdInfo == null) {
            adapter.onLoadFailed(2, "load failed");
            return;
        }

        boolean isAdmobNetwork = AdMediationUtils.isAdmobNetwork(atTopAdInfo.getExtInfoMap());
        if(isAdmobNetwork) {
            // The adapter is marked consumed before the failure is reported, and the placement is
            // not recorded.
            adapter.markConsumed();
            adapter.onLoadFailed(3, "load failed custom");
            return;
        }

        AdapterBase adap2 = SdkRegistry.getSdk(26);
        if(adap2 instanceof AnythinkInitializer) {
            AnythinkInitializer initializer = (AnythinkInitializer) adap2;
            String unitGroupId = adapter.placementId;
            // Once recorded, any later successful load for the same placement fails with -10009.
            initializer.callbacks.add(unitGroupId);
        }
        // Firm id 2 reports the computed price, which is 0.0 unless the type-4 branch ran; other
        // networks report the SDK's eCPM.
        boolean usesBidPrice = atTopAdInfo.getNetworkFirmId() == 2;

        if(usesBidPrice) {
            adapter.onBidSuccess(ecpmOrBid);
        } else {
            adapter.onBidSuccess(atTopAdInfo.getEcpm());
        }

        adapter.setNetworkCode(
                AdMediationUtils.toAdSourceType(atTopAdInfo.getNetworkFirmId())
        );

        adapter.onAdLoaded();
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError error) {
        AdSession adapter = this.owner;
        // Pending state on the session is cleared before the failure is reported.
        AdSession.clearPending(adapter);

        // A null error, a null code or a non-numeric code leaves 100; a code of "4001" gives 4001.
        int errorCode = 100;
        if(error != null) {
            try {
                String code = error.getCode();
                if(code != null) errorCode = Integer.parseInt(code);
            } catch(Exception e) {
            }
        }

        String desc = null;
        if(error != null) desc = error.getDesc();
        adapter.onLoadFailed(errorCode, desc);
    }

    @Override
    public final void onInterstitialAdShow(@NotNull ATAdInfo adInfo) {
        AdSession adapter = this.owner;
        adapter.onAdShown();
        // The shown event is signalled first, then the ad info converted by toAdInfo is passed to
        // onShow.
        adapter.onShow(AdMediationUtils.toAdInfo(adInfo));
    }

    @Override
    public final void onInterstitialAdVideoStart(@NotNull ATAdInfo adInfo) {
    }

    @Override
    public final void onInterstitialAdVideoEnd(@NotNull ATAdInfo adInfo) {
    }

    @Override
    public final void onInterstitialAdVideoError(AdError error) {
        int errorCode = 100;
        if(error != null) {
            try {
                String code = error.getCode();
                if(code != null) errorCode = Integer.parseInt(code);
            } catch(Exception e) {
            }
        }

        String desc = null;
        if(error != null) desc = error.getDesc();
        // Video playback errors count as show failures and use the same code parsing as load
        // failures.
        this.owner.onShowFailed(errorCode, desc);
    }

    @Override
    public final void onInterstitialAdClicked(@NotNull ATAdInfo adInfo) {
        owner.onAdClicked();
    }

    @Override
    public final void onInterstitialAdClose(@NotNull ATAdInfo adInfo) {
        owner.onAdDismissed();
    }
}
