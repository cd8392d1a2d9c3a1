package placement;

import ads.mediation.BannerLoader2;
import ads.mediation.NativeAdPlacement;

/** The native ads' placement (ad type 4). */
public final class NativePlacement extends BasePlacement<BannerLoader2> {
    public NativePlacement(String placementId) {
        super(4, new NativeAdPlacement(placementId));
    }
}
