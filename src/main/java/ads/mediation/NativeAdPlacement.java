/*
 * Pairs BannerFactory with the native slot for NativeAdLoader placements. Both are fixed at
 * construction, and callers cannot choose them.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

/** The placement of native ads (type 4): its loads fill the native slot. */
public final class NativeAdPlacement extends AdPlacement<NativeAdLoader> {
    public NativeAdPlacement(@NotNull String unit) {
        super(unit, BannerFactory.INSTANCE, AdTypeRegistry.nativeSlot);
    }

    /** Loads nothing: reports a should-show event for this placement and channel. */
    @Override
    public final void loadAd(@NotNull String channel) {
        AdReporter.reportShouldShow(this.placementId, channel, 4);
    }
}
