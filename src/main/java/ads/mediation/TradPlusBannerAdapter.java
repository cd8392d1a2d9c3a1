/*
 * Drives a TradPlus banner layer. load and prepare each create a TPBanner, attach a
 * TradPlusBannerListener, and load the unit, so either call starts a request. showWithContainer
 * moves the banner view into the given container, and the other show forms refuse. discard clears
 * the unit from the TradPlus adapter's loaded set, and destroy releases the banner.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TradPlus banner: a TPBanner for the layer's unit; it is shown by putting the view into the
 * container.
 */
public final class TradPlusBannerAdapter extends BaseInterstitialAdapter {
    public String unitId = "";
    public TPBanner banner;

    public TradPlusBannerAdapter(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
        unitId = placementId;
        // This follows the unitId assignment, because removeFromCache removes by unitId.
        removeFromCache();
        banner = new TPBanner(App.getInstance());
        banner.setAdListener(new TradPlusBannerListener(placementId, this));
        // The unit id goes to loadAd rather than the constructor, and config and isPreloadAd are
        // not read.
        banner.loadAd(placementId);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        // load is prepare with isPreloadAd false. Calling both starts two requests, and the second
        // banner replaces the first in the field.
        prepare(config, placementId, false);
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        return false;
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        TPBanner view = banner;
        if (view == null) {
            return false;
        }
        // The flag is set as soon as a banner exists, with no readiness check.
        showing = true;
        // A view that already has a parent cannot be added elsewhere, so a banner still in an
        // earlier container is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The container is emptied so that the banner is its only child.
        adContainer.removeAllViews();
        adContainer.addView(view);
        return true;
    }

    @Override
    public boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adContainerAd) {
        return false;
    }

    @Override
    public void destroy() {
        if (banner != null) {
            banner.onDestroy();
        }
        banner = null;
    }

    @Override
    public void discard() {
        removeFromCache();
    }

    @Override
    public boolean needsReload() {
        // Unlike the TradPlus native and splash adapters, this does not check readiness: any
        // existing banner counts as loaded.
        return banner == null;
    }

    /** TradPlus loads a unit once: the unit may load again once its ad is gone. */
    public void removeFromCache() {
        AdapterBase sdk = SdkRegistry.getSdk(22);
        if (sdk instanceof TradPlusAdapter) {
            ((TradPlusAdapter) sdk).loadedUnitIds.remove(unitId);
        }
    }
}
