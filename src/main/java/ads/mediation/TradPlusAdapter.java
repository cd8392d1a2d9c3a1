/*
 * Network adapter that starts the TradPlus SDK with the app context and the ad unit id held in
 * AdStateHolder, and reports init failures to the given SdkInitListener. It also owns the
 * loadedUnitIds set that TradPlusBannerListener uses to reject repeat loads. The bidding token is
 * null and every macro method returns an empty string.
 */
package ads.mediation;

import android.content.Context;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.scan.flow.MultiCallback;
import com.pellezo.free.viewer.App;

public final class TradPlusAdapter extends AdapterBase {

    /**
     * Wrapped with Collections.synchronizedSet, so each single contains or add call is atomic. The
     * check in TradPlusBannerListener and its later add are separate calls.
     */
    public final Set loadedUnitIds = Collections.synchronizedSet(new HashSet());

    @Override
    public String getBiddingToken() {
        return null;
    }

    @Override
    public void initialize(SdkInitListener sdkInitListener) {
        try {
            Context appCtx = App.getInstance();
            // unit stays null only when the context is missing, which sends the "context is null"
            // failure. A missing ad unit sends "empty info" and then sets unit, so the second
            // message is not sent as well.
            Object unit = null;
            if (appCtx != null) {
                AdUnitId adUnit = AdStateHolder.unit;
                if (adUnit != null) {
                    String str = null;
                    // The init listener is set before initSdk, so completion reaches
                    // sdkInitListener through MultiCallback.
                    TradPlusSdk.setTradPlusInitListener(new MultiCallback(sdkInitListener, 7));
                    AdUnitId adUnitId2 = AdStateHolder.unit;
                    if (adUnitId2 != null) {
                        str = adUnitId2.adUnitId;
                        unit = str;
                    }
                    TradPlusSdk.initSdk(appCtx, str);
                } else {
                    sdkInitListener.onInitFailed("init error by empty info");
                }
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                sdkInitListener.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // Any throw during setup is reported as an init failure carrying the throwable's
            // message.
            sdkInitListener.onInitFailed(th.getMessage());
        }
    }

    @Override
    @NotNull
    public String applyPriceMacros(String id, double price) {
        return "";
    }

    @Override
    @NotNull
    public String applyWinMacros(String id, double price) {
        return "";
    }

    @Override
    @NotNull
    public String applyMacrosWithReason(String id, double price, BidLossReason row) {
        return "";
    }
}
