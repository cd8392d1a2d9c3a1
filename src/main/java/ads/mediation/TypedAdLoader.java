package ads.mediation;

import model.AdSpec;

public final class TypedAdLoader extends AbstractAdLoader {

    public final int type;

    /**
     * The slot depends on type: 1 gives splash, 2 gives rewarded, anything else gives
     * interstitial.
     */
    public TypedAdLoader(String adUnitId, int type) {
        super(adUnitId, type == 1 ? AdTypeRegistry.splashSlot : type == 2 ? AdTypeRegistry.rewardedSlot : AdTypeRegistry.interstitialSlot);
        this.type = type;
    }

    @Override
    public final AdLoader createAd(AdSpec adSpec, double priceFloor, AdCleanupTask adCleanupTask) {
        // The ad class depends on type: 0 gives banner, 1 gives interstitial, anything else gives
        // timed.
        switch (this.type) {
            case 0:
                return new BannerLoader(adSpec, priceFloor, adCleanupTask);
            case 1:
                return new InterstitialLoader(adSpec, priceFloor, adCleanupTask);
            default:
                return new TimedLoader(adSpec, priceFloor, adCleanupTask);
        }
    }
}
