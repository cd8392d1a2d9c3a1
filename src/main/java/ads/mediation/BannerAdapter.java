/*
 * Runs a TopOn banner for one layer. prepare first frees the placement in the TopOn initializer's
 * callbacks map. It then builds an ATBannerView whose BannerLoadListener reports back to this
 * adapter, and starts the load. showWithContainer moves the view into the container, while the
 * full-screen show always declines. discard frees the placement again, and destroy releases the
 * view.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

/**
 * TopOn banner: an ATBannerView for the layer's placement; it is shown by putting the view into
 * the container.
 */
public final class BannerAdapter extends BaseInterstitialAdapter {
    public String unitId = "";
    public ATBannerView bannerView;
    /** TopOn's price for an AdMob ad it could not read. */
    public double fallbackPrice;

    public BannerAdapter(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
        unitId = placementId;
        // Runs after unitId is set, so it frees this placement's entry and not the previous one.
        removeFromCache();
        bannerView = new ATBannerView(App.getInstance());
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(new BannerLoadListener(this, placementId));
        bannerView.loadAd();
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        prepare(config, placementId, false);
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        return false;
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        ATBannerView view = bannerView;
        if (view == null) {
            return false;
        }
        // The view is detached from any earlier parent first, because addView throws for a view
        // that already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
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
        if (bannerView != null) {
            // The view's destroy runs before the reference is cleared; needsReload then returns
            // true.
            bannerView.destroy();
        }
        bannerView = null;
    }

    @Override
    public void discard() {
        removeFromCache();
    }

    @Override
    public boolean needsReload() {
        return bannerView == null;
    }

    /** TopOn loads a placement once: it may load again once its ad is gone. */
    public void removeFromCache() {
        // Acts only when registry entry 26 is an AnythinkInitializer; otherwise it does nothing.
        AdapterBase sdk = SdkRegistry.getSdk(26);
        if (sdk instanceof AnythinkInitializer) {
            ((AnythinkInitializer) sdk).callbacks.remove(unitId);
        }
    }
}
