/*
 * Drives a TopOn splash layer. load clears this unit's entry in the TopOn initializer's callbacks,
 * builds an ATSplashAd whose AtSplashListener reports the result, and starts loading. show and
 * needsReload both depend on isAdReady. destroy goes through release, which drops the ad and
 * clears the entry again.
 */
package ads.mediation;

import android.app.Activity;
import android.view.View;

import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TopOn splash: an ATSplashAd for the layer's placement, shown full screen.
 */
public final class SplashAdLoader extends BaseRewardAdapter {
    public String unitId = "";
    public ATSplashAd splashAd;
    /** The view the splash is shown in, hidden when it is dismissed; none when shown full screen. */
    public View splashView;
    /** TopOn's price for an AdMob ad it could not read. */
    public double fallbackPrice;

    public SplashAdLoader(@NotNull AdSession callback) {
        super(callback);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        unitId = placementId;
        // reset removes by unitId, so it must run after the assignment above.
        reset();
        splashAd = new ATSplashAd(App.getInstance(), placementId, new AtSplashListener(this, placementId));
        splashAd.loadAd();
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        ATSplashAd ad = splashAd;
        if (ad == null || !ad.isAdReady()) {
            return false;
        }
        // Returns true once TopOn is asked to show, before any shown callback arrives.
        ad.show(activity);
        return true;
    }

    /** True when there is no ad to show. */
    @Override
    public boolean needsReload() {
        return splashAd == null || !splashAd.isAdReady();
    }

    /** Drops the loaded ad. */
    public void release() {
        // No destroy call is made on the ATSplashAd; only the reference is dropped.
        splashAd = null;
        reset();
    }

    /** TopOn loads a placement once: it may load again once its ad is gone. */
    @Override
    public void reset() {
        AdapterBase sdk = SdkRegistry.getSdk(26);
        // Nothing is removed unless registry entry 26 is an AnythinkInitializer.
        if (sdk instanceof AnythinkInitializer) {
            ((AnythinkInitializer) sdk).callbacks.remove(unitId);
        }
    }

    @Override
    public void destroy() {
        release();
    }
}
