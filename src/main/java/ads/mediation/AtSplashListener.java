/*
 * Receives AnyThink splash callbacks for one unit and forwards them to its SplashAdLoader, which
 * also acts as the AdSession that gets show events. On load it derives a bid price and reports it.
 * It then either fails the load, or adds the unit to the AnythinkInitializer callbacks set and
 * reports success with a price and a network code. The set is checked before it is added to, so a
 * later load for a unit already in that set fails with -10009.
 */
package ads.mediation;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;
import sdk.SdkRegistry;

public final class AtSplashListener implements ATSplashExListener {
    public final SplashAdLoader splashLoader;
    public final String unitId;

    public AtSplashListener(SplashAdLoader splashLoader, String unitId) {
        this.splashLoader = splashLoader;
        this.unitId = unitId;
    }

    @Override
    public final void onAdClick(@NotNull ATAdInfo aTAdInfo) {
        splashLoader.onAdClicked();
    }

    @Override
    public final void onAdDismiss(@NotNull ATAdInfo aTAdInfo, @NotNull ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        // 8 is View.GONE; the view is hidden before the loader hears of the dismissal.
        View splashView = splashLoader.splashView;
        if (splashView != null) {
            splashView.setVisibility(8);
        }

        splashLoader.onAdDismissed();
    }

    @Override
    public final void onAdShow(@NotNull ATAdInfo aTAdInfo) {
        AdSession session = splashLoader;
        session.onAdShown();
        session.onShow(AdMediationUtils.toAdInfo(aTAdInfo));
    }

    @Override
    public final void onAdLoaded(boolean isTimeout) {
        double searchThreshold;

        ATSplashAd aTSplashAd = splashLoader.splashAd;
        ATAdStatusInfo statusInfo = aTSplashAd != null ? aTSplashAd.checkAdStatus() : null;
        ATAdInfo topAdInfo = statusInfo != null ? statusInfo.getATTopAdInfo() : null;
        // A price is derived only when the top ad's network maps to source type 4; every other
        // case, including a missing ad, reports 0.0.
        if (topAdInfo != null && AdMediationUtils.toAdSourceType(topAdInfo.getNetworkFirmId()) == 4) {
            // Read the AdMob price from the SDK's private fields
            try {
                // The reflection reads field a of the ad info and then field K of its unit group
                // info; a missing field, a different adapter type or an access error each end with
                // 0.0.
                Field declaredField = topAdInfo.getClass().getDeclaredField("a");
                declaredField.setAccessible(true);
                Object networkAdapter = declaredField.get(topAdInfo);
                if (networkAdapter instanceof AdmobATSplashAdapter) {
                    bq unitGroupInfo = ((AdmobATSplashAdapter) networkAdapter).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("K");
                        declaredField2.setAccessible(true);
                        searchThreshold = declaredField2.getDouble(unitGroupInfo);
                    } else {
                        searchThreshold = 0.0d;
                    }
                } else {
                    searchThreshold = 0.0d;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                searchThreshold = 0.0d;
            }
            // The negated test also catches NaN. A value that is still not positive is replaced by
            // the loader's fallbackPrice when that is positive, and otherwise by
            // AdMediationUtils.searchThreshold for the placement with the constants 10.5 and
            // 100.5.
            if (!(searchThreshold > 0.0d)) {
                if (splashLoader.fallbackPrice > 0.0d) {
                    searchThreshold = splashLoader.fallbackPrice;
                } else {
                    searchThreshold = AdMediationUtils.searchThreshold(topAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            }
        } else {
            searchThreshold = 0.0d;
        }

        // The price is reported before the outcome below, so it is sent even when the load is then
        // failed.
        splashLoader.onBidPrice(searchThreshold);

        AdapterBase adapter = SdkRegistry.getSdk(26);
        // The set is checked with this listener's unitId but filled further down with the loader's
        // unitId.
        if ((adapter instanceof AnythinkInitializer) && ((AnythinkInitializer) adapter).callbacks.contains(unitId)) {
            splashLoader.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
        } else if (topAdInfo == null) {
            splashLoader.onLoadFailed(2, "load failed");
        } else if (AdMediationUtils.isAdmobNetwork(topAdInfo.getExtInfoMap())) {
            // When isAdmobNetwork accepts the ad's extra info, the loader releases the ad first
            // and then reports failure code 3.
            splashLoader.release();
            splashLoader.onLoadFailed(3, "load failed custom");
        } else {
            AdapterBase registeredAdapter = SdkRegistry.getSdk(26);
            if (registeredAdapter instanceof AnythinkInitializer) {
                ((AnythinkInitializer) registeredAdapter).callbacks.add(splashLoader.unitId);
            }
            // Network firm 2 bids with the derived threshold, which is 0.0 unless the source-type
            // check passed; other networks bid with the SDK's eCPM.
            if (topAdInfo.getNetworkFirmId() == 2) {
                splashLoader.onBidSuccess(searchThreshold);
            } else {
                splashLoader.onBidSuccess(topAdInfo.getEcpm());
            }
            splashLoader.setNetworkCode(AdMediationUtils.toAdSourceType(topAdInfo.getNetworkFirmId()));
            splashLoader.onAdLoaded();
        }
    }

    @Override
    public final void onNoAdError(AdError adError) {
        int errorCode;

        // Pending state is cleared first. A null error, a null code or a code that is not an
        // integer all become 100; for example "3001" gives 3001 and "abc" gives 100.
        AdSession.clearPending(splashLoader);
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                } else {
                    errorCode = 100;
                }
            } catch (Exception e) {
                errorCode = 100;
            }
        } else {
            errorCode = 100;
        }
        splashLoader.onLoadFailed(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onAdLoadTimeout() {
        AdSession.clearPending(splashLoader);
    }

    @Override
    public final void onDeeplinkCallback(@NotNull ATAdInfo aTAdInfo, boolean z) {
        
    }

    @Override
    public final void onDownloadConfirm(@NotNull Context context, @NotNull ATAdInfo aTAdInfo, @NotNull ATNetworkConfirmInfo aTNetworkConfirmInfo) {
        
    }
}
