/*
 * Immutable wrapper that gives an ad unit id string its own type.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class AdUnitId {
    public final String adUnitId;

    public AdUnitId(@NotNull String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
