/*
 * Splash placement backed by SourceFactory and the splash slot for InterstitialLoader loads. The
 * reporting loadAd is its only behaviour of its own.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

/**
 * Placement whose loadAd only reports a should-show event for ad type 5, which is the splash slot.
 */
public final class SplashAdPlacement extends AdPlacement<InterstitialLoader> {

    @Override
    public final void loadAd(@NotNull final String s) {
        AdReporter.reportShouldShow(this.placementId, s, 5);
    }

    public SplashAdPlacement(@NotNull final String s) {
        super(s, SourceFactory.INSTANCE, AdTypeRegistry.splashSlot);
    }

    /**
     * The no-arg form uses an empty placement id.
     */
    public SplashAdPlacement() {
        this("");
    }
}
