/*
 * Binds the generic AbstractAdLoader to BannerLoader. Each created ad is a BannerLoader built from
 * the item, timeout and cleanup task, and the loader registers under AdTypeRegistry.bannerSlot.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

import model.AdItem;

public final class AdmobInterstitialLoader extends AbstractAdLoader<BannerLoader> {

    @Override
    public final BaseAdLoader createAd(AdItem adInfo, double requestTimeoutSeconds, AdCleanupTask callback) {
        return (new BannerLoader(adInfo, requestTimeoutSeconds, callback));
    }

    public AdmobInterstitialLoader(@NotNull String placementId) {
        super(placementId, AdTypeRegistry.bannerSlot);
    }
}
