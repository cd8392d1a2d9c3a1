/*
 * Fixes native placements to slot type 4, wrapping the given placement id in a NativeAdPlacement
 * for BasePlacement.
 */
package placement;

import ads.mediation.NativeAdLoader;
import ads.mediation.NativeAdPlacement;

/** The native ads' placement (ad type 4). */
public final class NativePlacement extends BasePlacement<NativeAdLoader> {
    public NativePlacement(String placementId) {
        super(4, new NativeAdPlacement(placementId));
    }
}
