/*
 * Drives a TradPlus native layer. load clears the unit from the TradPlus adapter's loaded set,
 * builds a TPNative with a TradPlusNativeListener, and starts loading. showNative hands the
 * container to TPNative once it is ready. Readiness, and not just presence, governs both
 * showNative and needsReload. destroy releases the TPNative before dropping it.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.tradplus.ads.open.nativead.TPNative;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TradPlus native ad: a TPNative for the layer's unit, shown by TradPlus into the container.
 */
public final class NativeAdCallback extends BaseInterstitialAdapter {
    public String adUnitId = "";
    public TPNative tpNative;

    public NativeAdCallback(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        adUnitId = placementId;
        // This runs after adUnitId is set, since removeFromCache removes by adUnitId.
        removeFromCache();
        tpNative = new TPNative(App.getInstance(), placementId);
        tpNative.setAdListener(new TradPlusNativeListener(placementId, this));
        tpNative.loadAd();
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        // Only showNative can display this ad; the full-screen and container forms always refuse.
        return false;
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        return false;
    }

    @Override
    public boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adView) {
        TPNative ad = tpNative;
        if (ad == null || !ad.isReady()) {
            return false;
        }
        // The inherited flag is set only when a ready ad is about to be shown, so a false return
        // leaves it untouched.
        showing = true;
        ad.showAd(adContainer);
        return true;
    }

    @Override
    public void destroy() {
        if (tpNative != null) {
            tpNative.onDestroy();
        }
        tpNative = null;
    }

    @Override
    public void discard() {
        removeFromCache();
    }

    @Override
    public boolean needsReload() {
        // A TPNative that exists but is not ready also counts as needing a reload.
        return tpNative == null || !tpNative.isReady();
    }

    /** TradPlus loads a unit once: the unit may load again once its ad is gone. */
    public void removeFromCache() {
        AdapterBase sdk = SdkRegistry.getSdk(22);
        // Nothing is removed unless registry entry 22 is a TradPlusAdapter.
        if (sdk instanceof TradPlusAdapter) {
            ((TradPlusAdapter) sdk).loadedUnitIds.remove(adUnitId);
        }
    }
}
