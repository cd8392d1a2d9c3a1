/*
 * Six shared, process-wide slots, one per ad format; loaders such as TypedAdLoader pick one when
 * they are constructed.
 */
package ads.mediation;

public final class AdTypeRegistry {

    public static final AdSlot bannerSlot = new AdSlot<>();

    public static final AdSlot interstitialSlot = new AdSlot<>();

    public static final AdSlot rewardedSlot = new AdSlot<>();

    public static final AdSlot nativeSlot = new AdSlot<>();

    public static final AdSlot splashSlot = new AdSlot<>();

    public static final AdSlot videoSlot = new AdSlot<>();
}
