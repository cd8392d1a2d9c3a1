/*
 * Loads an app-open or splash style ad by choosing an adapter from the ad item's network code and
 * starting its load. An AdSession built around this loader receives the adapter's events. The
 * chosen adapter is kept so that shouldRelease and release can reset and destroy it.
 */
package ads.mediation;

import app.session.AdSession;
import model.AdItem;

import java.util.HashMap;

public final class InterstitialLoader extends BaseAdLoader {
    public BaseRewardAdapter adapter;

    public InterstitialLoader(AdItem itemInfo, double bidPrice, AdCleanupTask cleanupTask) {
        super(itemInfo, bidPrice, cleanupTask);
    }

    @Override
    public final void load(HashMap config) {
        // A null item gives code 0, which the switch treats as unknown.
        int adType = this.item != null ? this.item.network : 0;
        BaseRewardAdapter adapter;

        AdSession eventListener = new AdSession(this, 0);

        // Type 4 and any unknown type both use AdMobAppOpenAdapter.
        switch(adType) {
            case 4:
                adapter = new AdMobAppOpenAdapter(eventListener);
                break;
            case 6:
                adapter = new AppOpenAdAdapter(eventListener);
                break;
            case 22:
                adapter = new SplashAdapter(eventListener);
                break;
            case 26:
                adapter = new SplashAdLoader(eventListener);
                break;
            default:
                adapter = new AdMobAppOpenAdapter(eventListener);
                break;
        }

        this.adapter = adapter;

        String placementId = "";
        // A null item or a null unitId both give an empty placement id.
        if(this.item != null && (placementId = this.item.unitId) == null) placementId = "";
        adapter.load(placementId, config);
    }

    /**
     * A released loader resets its adapter. The adapter is then destroyed when released, missing,
     * or when needsReload() is true. The return value tells whether release ran.
     */
    @Override
    public final boolean shouldRelease() {
        boolean shouldRelease = super.shouldRelease();

        if(shouldRelease) {
            BaseRewardAdapter adapter = this.adapter;
            if(adapter != null) adapter.reset();
        }

        // Short-circuiting ensures needsReload is only called on a non-null adapter; for example,
        // a false base result with a null adapter still returns true.
        boolean shouldDestroy = shouldRelease || this.adapter == null || this.adapter.needsReload();
        if(shouldDestroy) this.release();
        return shouldDestroy;
    }

    /**
     * Clears both the adapter and the bid info, so a later shouldRelease finds no adapter and
     * returns true again.
     */
    public final void release() {
        BaseRewardAdapter adapter = this.adapter;
        if(adapter != null) adapter.destroy();
        this.adapter = null;
        this.bidInfo = null;
    }
}
