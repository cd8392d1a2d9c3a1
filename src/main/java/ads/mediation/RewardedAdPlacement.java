/*
 * Rewarded placement that binds AdapterFactory and the rewarded slot to AdLoaderSelector loads;
 * the no-argument form uses an empty id.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdPlacement extends AdPlacement<AdLoaderSelector> {

    public RewardedAdPlacement(@NotNull String id) {
        super(id, AdapterFactory.INSTANCE, AdTypeRegistry.rewardedSlot);
    }

    public RewardedAdPlacement() {
        this("");
    }

    @Override
    public final void loadAd(@NotNull String adId) {
        // Only reports a should-show event with code 2; no ad is requested here.
        AdReporter.reportShouldShow(placementId, adId, 2);
    }
}
