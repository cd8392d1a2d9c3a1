/*
 * Loader whose integer type chooses both its slot and the ad object it builds.
 */
package ads.mediation;

import model.AdItem;

public final class TypedAdLoader extends AbstractAdLoader {

    public final int type;

    public TypedAdLoader(String adUnitId, int type) {
        // Type 1 takes the splash slot, 2 the rewarded slot, and any other value, including 0, the
        // interstitial slot.
        super(adUnitId, type == 1 ? AdTypeRegistry.splashSlot : type == 2 ? AdTypeRegistry.rewardedSlot : AdTypeRegistry.interstitialSlot);
        this.type = type;
    }

    @Override
    public final BaseAdLoader createAd(AdItem adSpec, double priceFloor, AdCleanupTask adCleanupTask) {
        // The layer matches the slot: 0 gives interstitial, 1 gives splash, anything else gives
        // rewarded.
        switch (this.type) {
            case 0:
                return new TimedLoader(adSpec, priceFloor, adCleanupTask);
            case 1:
                return new InterstitialLoader(adSpec, priceFloor, adCleanupTask);
            default:
                // Every type other than 0 and 1, such as 2, builds an AdLoaderSelector.
                return new AdLoaderSelector(adSpec, priceFloor, adCleanupTask);
        }
    }
}
