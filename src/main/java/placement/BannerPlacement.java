/*
 * Fixes banner placements to slot type 1 and the ID constant, handing BasePlacement a
 * BannerAdPlacement for that ID.
 */
package placement;

import ads.mediation.BannerLoader;
import ads.mediation.BannerAdPlacement;

/** The banners' placement (ad type 1). */
public final class BannerPlacement extends BasePlacement<BannerLoader> {
    public static final String ID = "IAD_PUB_12";

    public BannerPlacement() {
        super(1, new BannerAdPlacement(ID));
    }
}
