/*
 * Interstitial placement tied to NativeFactory and the interstitial slot for TimedLoader loads;
 * its loadAd starts no request and only reports.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdPlacement extends AdPlacement<TimedLoader> {

    public InterstitialAdPlacement() {
        // The no-argument form uses an empty placement id.
        this("");
    }

    public InterstitialAdPlacement(@NotNull final String id) {
        super(id, NativeFactory.INSTANCE, AdTypeRegistry.interstitialSlot);
    }

    /**
     * No ad request is made here. The call only reports a should-show event for this placement
     * with the value 3.
     */
    @Override
    public void loadAd(@NotNull final String str) {
        AdReporter.reportShouldShow(this.placementId, str, 3);
    }
}
