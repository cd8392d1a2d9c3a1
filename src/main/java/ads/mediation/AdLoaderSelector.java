/*
 * Picks and drives one reward adapter for an ad item. load maps the item's network code to an
 * adapter class, keeps that adapter as currentLoader and starts its load with the item's unit id.
 * shouldRelease then decides whether the adapter can be kept. releaseLoader destroys it and drops
 * both the adapter and the listener. currentLoader is null until load runs, and shouldRelease on a
 * null adapter always releases.
 */
package ads.mediation;

import java.util.HashMap;

public final class AdLoaderSelector extends BaseAdLoader {
    public BaseRewardAdapter currentLoader;

    public AdLoaderSelector(model.AdItem adInfo, double price, AdCleanupTask owner) {
        super(adInfo, price, owner);
    }

    /**
     * Returns false, keeping the adapter, only when the base check does not release and the
     * current adapter's needsReload() returns false. Every other case releases the adapter and the
     * listener.
     */
    @Override
    public final boolean shouldRelease() {
        boolean released = super.shouldRelease();
        // When the base check releases, the adapter is reset here and then destroyed by
        // releaseLoader below, so reset always runs before destroy.
        if (released) {
            BaseRewardAdapter current = this.currentLoader;
            if (current != null) {
                current.reset();
            }
        }

        boolean result = true;
        if (!released) {
            BaseRewardAdapter current = this.currentLoader;
            // A null adapter counts as needing a reload, so result stays true and the release
            // below follows.
            if (current != null ? !current.needsReload() : false) {
                result = false;
            }
        }

        if (result) {
            this.releaseLoader();
        }
        return result;
    }

    @Override
    public final void load(HashMap params) {
        model.AdItem adInfo = this.item;
        int format;
        // A missing item gives code 0, which builds the default adapter.
        if (adInfo != null) {
            format = adInfo.network;
        } else {
            format = 0;
        }

        app.session.AdSession sessionContext = new app.session.AdSession(this, 1);
        BaseRewardAdapter rewardAdapter;
        // Every code except 4, 6, 22 and 26 builds a FacebookRewardedAdapter, whether it is listed
        // or unknown; 0 and 11 both do. The default branch means rewardAdapter is assigned on
        // every path.
        switch (format) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            default:
                rewardAdapter = new FacebookRewardedAdapter(sessionContext);
                break;
            case 4:
                rewardAdapter = new RewardedAdAdapter(sessionContext);
                break;
            case 6:
                rewardAdapter = new PangleRewardedAdapter(sessionContext);
                break;
            case 11:
                rewardAdapter = new FacebookRewardedAdapter(sessionContext);
                break;
            case 22:
                rewardAdapter = new AltRewardAdapter(sessionContext);
                break;
            case 26:
                rewardAdapter = new RewardVideoLoader(sessionContext);
        }

        // This overwrites the previous adapter reference; only releaseLoader calls destroy on it.
        this.currentLoader = rewardAdapter;
        String unitId;
        // A null item or a null unit id loads with an empty string instead of null.
        if (adInfo == null || (unitId = adInfo.unitId) == null) {
            unitId = "";
        }

        rewardAdapter.load(unitId, params);
    }

    public final void releaseLoader() {
        BaseRewardAdapter current = this.currentLoader;
        if (current != null) {
            current.destroy();
        }

        this.currentLoader = null;
        // The listener is cleared as well, so actions that read it later, such as the close and
        // price events, find null and send nothing.
        this.listener = null;
    }
}
