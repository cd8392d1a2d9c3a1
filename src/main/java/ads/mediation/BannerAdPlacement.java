/*
 * A banner placement tied to the default loader registry and the banner slot. Its load call
 * fetches nothing and only reports the intent to show.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class BannerAdPlacement extends AdPlacement<BannerLoader> {
    public BannerAdPlacement() {
        this("");
    }

    public BannerAdPlacement(@NotNull String unit) {
        super(unit, DefaultAdLoaderRegistry.INSTANCE, AdTypeRegistry.bannerSlot);
    }

    /**
     * Loads nothing. It only reports a should-show event for this placement and channel with
     * method 1.
     */
    @Override
    public final void loadAd(@NotNull String channel) {
        int method = 1;
        AdReporter.reportShouldShow(this.placementId, channel, method);
    }
}
