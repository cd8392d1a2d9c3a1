/*
 * Runs an Audience Network banner for one layer. prepare builds a 50-high AdView, stores it, and
 * loads it with the bid from the config. Its listener forwards errors, fills, clicks and
 * impressions to the base adapter's callbacks. Any exception while building the load fails it with
 * -10007. load just calls prepare, showWithContainer moves the view into the container, and the
 * full-screen show always declines.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;

/**
 * Audience Network banner: an AdView loaded with the layer's bid ("jI7HxdoZ"); it is shown by
 * putting the view into the container.
 */
public final class DefaultBannerAdapter extends BaseInterstitialAdapter {
    public AdView adView;

    public DefaultBannerAdapter(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
        AdView view = new AdView(App.getInstance(), placementId, AdSize.BANNER_HEIGHT_50);
        // Stored before loading so that destroy can release the view even if loadAd throws.
        adView = view;
        try {
            // A missing bid becomes the text "null" through String.valueOf.
            view.loadAd(view.buildLoadAdConfig().withBid(String.valueOf(config.get("jI7HxdoZ"))).withAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    onLoadFailed(error.getErrorCode(), error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    DefaultBannerAdapter.this.onAdLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    DefaultBannerAdapter.this.onAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Audience Network's impression log is reported as the ad being shown.
                    onAdShown();
                }
            }).build());
        } catch (Throwable t) {
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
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
        AdView view = adView;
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
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    @Override
    public void discard() {
    }

    @Override
    public boolean needsReload() {
        // True only before prepare and after destroy.
        return adView == null;
    }
}
