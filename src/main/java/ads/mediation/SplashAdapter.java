/*
 * Drives a TradPlus splash layer. load clears the unit from the TradPlus adapter's loaded set,
 * creates a TPSplash, attaches a TradPlusSplashListener, and starts loading. show requires
 * isReady, marks showing, and shows full screen. destroy releases and drops the TPSplash but
 * leaves the loaded set untouched.
 */
package ads.mediation;

import android.app.Activity;

import com.tradplus.ads.open.splash.TPSplash;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TradPlus splash: a TPSplash for the layer's unit, shown full screen.
 */
public final class SplashAdapter extends BaseRewardAdapter {
    public String unitId = "";
    public TPSplash splash;

    public SplashAdapter(@NotNull AdSession callback) {
        super(callback);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        unitId = placementId;
        // This must follow the unitId assignment, since reset removes by unitId.
        reset();
        splash = new TPSplash(App.getInstance(), placementId);
        splash.setAdListener(new TradPlusSplashListener(placementId, this));
        splash.loadAd();
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        TPSplash ad = splash;
        if (ad == null || !ad.isReady()) {
            return false;
        }
        // The inherited flag is set only when a ready splash is actually shown.
        showing = true;
        ad.showAd(activity);
        return true;
    }

    /** True when there is no ad to show. */
    @Override
    public boolean needsReload() {
        return splash == null || !splash.isReady();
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
        if (splash != null) {
            splash.onDestroy();
        }
        // needsReload reports true from here on.
        splash = null;
    }
}
