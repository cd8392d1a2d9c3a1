/*
 * Creates a splash placement for type 5 and an interstitial placement for any other type, and
 * shows a consumed ad over an activity. show wraps the screen's callback in a ShowCallback and
 * takes an ad from the given placement. It then hands the ad that callback, reports the show
 * request and calls show on the loader or adapter inside the ad. A failed call is reported as a
 * show failure, and the ad is marked consumed either way. isLoading and isShown ask the lifecycle
 * callback that the loader's listener keeps for this placement id.
 */
package placement;

import android.app.Activity;

import ads.load.AdCallback;
import ads.mediation.AdLifecycleCallback;
import ads.mediation.AdPlacement;
import ads.mediation.AdReporter;
import ads.mediation.BaseAdLoader;
import ads.mediation.InterstitialAdPlacement;
import ads.mediation.InterstitialLoader;
import ads.mediation.SplashAdPlacement;
import ads.mediation.TimedLoader;

/** A placement of full-screen ads (type 3 interstitial, 5 app-open), shown over an activity. */
public final class FullScreenPlacement extends BasePlacement<BaseAdLoader> {
    public FullScreenPlacement(String placementId, int type) {
        super(type, (AdPlacement) (type == 5 ? new SplashAdPlacement(placementId) : new InterstitialAdPlacement(placementId)));
    }

    private AdLifecycleCallback loader() {
        // Null until the listener's map has an entry for this placement id; both queries below
        // then answer false.
        return (AdLifecycleCallback) holder.loader.getListener().loaders.get(holder.loader.placementId);
    }

    public boolean isLoading() {
        AdLifecycleCallback loader = loader();
        return loader != null && loader.isLoading();
    }

    /** True while one of its ads is on screen. */
    public boolean isShown() {
        AdLifecycleCallback loader = loader();
        return loader != null && loader.isShowing();
    }

    /**
     * Shows the cached ad over activity; callback hears how the show goes (ShowCallback), at once
     * NO_READY when there is none.
     */
    @Override
    public void show(Activity activity, String slot, AdPlacement placement, AdCallback callback) {
        ShowCallback showCallback = new ShowCallback(this, callback, slot);
        BaseAdLoader ad = placement.consumeAd(showCallback);
        if (ad == null) {
            // Returns before any show request is reported or any ad is marked consumed.
            placement.onAdMissing(placement.placementId, showCallback);
            return;
        }
        ad.showCallback = showCallback;
        AdReporter.reportShowRequest(ad.errorInfo);
        // A missing loader or adapter counts as a failed show, the same as a show call that
        // returns false.
        boolean shown = ad instanceof TimedLoader
                ? ((TimedLoader) ad).loader != null && ((TimedLoader) ad).loader.show(activity)
                : ((InterstitialLoader) ad).adapter != null && ((InterstitialLoader) ad).adapter.show(activity);
        if (!shown) {
            ad.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        placement.onAdConsumed(ad);
    }
}
