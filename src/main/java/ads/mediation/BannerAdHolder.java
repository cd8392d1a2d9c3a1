/*
 * Runs an AdMob banner for one layer. prepare builds an AdView, wires its listener to the base
 * adapter's callbacks and starts the load with a request from AdReporter.buildAdRequest; load just
 * calls prepare. showWithContainer moves the filled view into the given container, while the
 * full-screen show always declines. destroy releases the view, and needsReload is true until
 * prepare has run.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;

/**
 * AdMob banner: a standard-size AdView asked with the layer's floor ("rusd"); it is shown by putting the view
 * into the container.
 */
public final class BannerAdHolder extends BaseInterstitialAdapter {
    public AdView adView;
    public String adSourceId = "";

    public BannerAdHolder(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
        // A missing floor becomes an empty string in the request, not the text "null".
        Object floor = config.get("B9ik2sjU4");
        AdView view = new AdView(App.getInstance());
        view.setAdUnitId(placementId);
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                BannerAdHolder.this.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                BannerAdHolder.this.onLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdImpression() {
                BannerAdHolder.this.onAdShown();
            }

            @Override
            public void onAdClicked() {
                BannerAdHolder.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                BannerAdHolder.this.onAdClosed();
            }
        });
        // The view is stored before loadAd so that destroy can reach it while the load is in
        // flight.
        adView = view;
        view.loadAd(AdReporter.buildAdRequest(0, floor != null ? String.valueOf(floor) : ""));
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
        // A view still held by an earlier container is detached first, since addView throws for a
        // view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing the container leaves the banner as its only child.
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
        return adView == null;
    }
}
