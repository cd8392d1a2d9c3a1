package ads.mediation;

import org.jetbrains.annotations.NotNull;

import model.AdInfo;

/**
 * Creates BannerLoader layers and registers under AdTypeRegistry.bannerSlot.
 */
public final class AdmobInterstitialLoader extends AdLoader<BannerLoader> {

    @Override
    public final AdLayer createLayer(AdInfo adInfo, double requestTimeoutSeconds, AdCleanupTask callback) {
        return (new BannerLoader(adInfo, requestTimeoutSeconds, callback));
    }

    public AdmobInterstitialLoader(@NotNull String placementId) {
        super(placementId, AdTypeRegistry.bannerSlot);
    }
}
