/*
 * Handles AnyThink banner events for one BannerAdapter, turning them into the adapter's load,
 * show, click and close callbacks. On load it works out a price and reports it. It then rejects
 * the load if this placement id is already in the AnythinkInitializer's shared callbacks set, or
 * if AdMediationUtils.isAdmobNetwork accepts the ext info. Otherwise it records the adapter's
 * unitId in that set and reports bid success, network code and the load. Auto-refresh and show
 * events are both delivered as shows.
 */
package ads.mediation;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.network.admob.AdmobATBannerAdapter;

import app.session.AdSession;

import java.lang.reflect.Field;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import sdk.SdkRegistry;

public final class BannerLoadListener implements ATBannerExListener {

    public final String placementId;

    public final BannerAdapter owner;

    public BannerLoadListener(BannerAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public void onDeeplinkCallback(boolean b, @NotNull ATAdInfo atAdInfo, boolean b2) {
    }

    @Override
    public void onDownloadConfirm(@NotNull Context context, @NotNull ATAdInfo atAdInfo, @NotNull ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
    }

    /**
     * An auto-refresh reaches the owner exactly like a first show.
     */
    @Override
    public void onBannerAutoRefreshed(@NotNull ATAdInfo atAdInfo) {
        owner.onAdShown();
        owner.onShow(AdMediationUtils.toAdInfo(atAdInfo));
    }

    @Override
    public void onBannerClicked(@NotNull ATAdInfo atAdInfo) {
        owner.onAdClicked();
    }

    @Override
    public void onBannerClose(@NotNull ATAdInfo atAdInfo) {
        owner.onAdClosed();
    }

    @Override
    public void onBannerFailed(AdError adError) {
        int parseInt;
        // Pending state is cleared before the failure is reported. A null error, a null code or a
        // non-numeric code such as "abc" all become 100.
        AdSession.clearPending(owner);
        if (adError != null) {
            try {
                String code = adError.getCode();
                parseInt = code != null ? Integer.parseInt(code) : 100;
            } catch (Exception e) {
                parseInt = 100;
            }
        } else {
            parseInt = 100;
        }
        owner.onLoadFailed(parseInt, adError != null ? adError.getDesc() : null);
    }

    @Override
    public void onBannerShow(@NotNull ATAdInfo atAdInfo) {
        owner.onAdShown();
        owner.onShow(AdMediationUtils.toAdInfo(atAdInfo));
    }

    @Override
    public void onBannerLoaded() {
        double d;
        ATBannerView aTBannerView = owner.bannerView;
        ATAdStatusInfo checkAdStatus = aTBannerView == null ? null : aTBannerView.checkAdStatus();
        ATAdInfo aTTopAdInfo = checkAdStatus != null ? checkAdStatus.getATTopAdInfo() : null;
        // The price stays 0 unless the top ad's source type maps to 4. In that case the reflection
        // and fallback chain below runs.
        if (aTTopAdInfo == null || AdMediationUtils.toAdSourceType(aTTopAdInfo.getNetworkFirmId()) != 4) {
            d = 0.0d;
        } else {
            // the AdMob price is only reachable through the adapter's unit group info
            try {
                // Reads field "a" of the ad info by reflection. If that field holds an
                // AdmobATBannerAdapter, it then reads double field "K" of the adapter's unit group
                // info. Any throw along the way yields 0.
                Field declaredField = aTTopAdInfo.getClass().getDeclaredField("a");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(aTTopAdInfo);
                if (obj instanceof AdmobATBannerAdapter) {
                    AdmobATBannerAdapter admobATBannerAdapter = (AdmobATBannerAdapter) obj;
                    bq unitGroupInfo = admobATBannerAdapter.getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("K");
                        declaredField2.setAccessible(true);
                        d = declaredField2.getDouble(unitGroupInfo);
                    } else {
                        d = 0.0d;
                    }
                } else {
                    d = 0.0d;
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
                d = 0.0d;
            }
            // Written as !(d > 0) so that 0, negative values and NaN all fall through. The next
            // choice is the owner's fallbackPrice, then searchThreshold called with 2.5 and 20.5.
            // For example, if reflection gives 0 and fallbackPrice is 3.2, the price is 3.2.
            if (!(d > 0.0d)) {
                d = owner.fallbackPrice;
                if (!(d > 0.0d)) {
                    d = AdMediationUtils.searchThreshold(aTTopAdInfo.getPlacementId(), 2.5d, 20.5d);
                }
            }
        }
        // The price is sent before the checks below, so it is reported even when the load is then
        // rejected.
        owner.onBidPrice(d);
        AdapterBase network = SdkRegistry.getSdk(26);
        if (network instanceof AnythinkInitializer) {
            AnythinkInitializer initializer = (AnythinkInitializer) network;
            String placementId = this.placementId;
            Set set = initializer.callbacks;
            // A placement id already in the shared set fails this load with -10009.
            if (set.contains(placementId)) {
                owner.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (aTTopAdInfo != null) {
            boolean isAdmobNetwork = AdMediationUtils.isAdmobNetwork(aTTopAdInfo.getExtInfoMap());
            if (isAdmobNetwork) {
                // The owner is marked consumed, then failed with code 3.
                owner.markConsumed();
                owner.onLoadFailed(3, "load failed custom");
                return;
            }
            AdapterBase network2 = SdkRegistry.getSdk(26);
            if (network2 instanceof AnythinkInitializer) {
                AnythinkInitializer initializer2 = (AnythinkInitializer) network2;
                String unitId = owner.unitId;
                Set set2 = initializer2.callbacks;
                // The owner's unitId is added here, while later loads are checked against this
                // listener's placementId.
                set2.add(unitId);
            }
            // Firm id 2 reports the derived price d. Every other firm reports the top ad's own
            // eCPM.
            if (aTTopAdInfo.getNetworkFirmId() != 2) {
                owner.onBidSuccess(aTTopAdInfo.getEcpm());
            } else {
                owner.onBidSuccess(d);
            }
            owner.setNetworkCode(AdMediationUtils.toAdSourceType(aTTopAdInfo.getNetworkFirmId()));
            owner.onAdLoaded();
            return;
        }
        // A load callback with no top ad info counts as a failure with code 2.
        owner.onLoadFailed(2, "load failed");
    }
}
