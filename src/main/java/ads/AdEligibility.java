/*
 * Ad display depends on a single flag: ads may show only while AdConfig.premium is false.
 */
package ads;

import config.AdConfig;

/** Whether the screens may show ads: never to a VIP user. */
public final class AdEligibility {
    private AdEligibility() {
    }

    public static boolean canShow() {
        return !AdConfig.premium;
    }
}
