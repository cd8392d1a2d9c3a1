package ads.mediation;

import org.jetbrains.annotations.NotNull;

import model.AdItem;

/**
 * Loader for the native slot. Every ad it creates is a NativeAdLoader.
 */
public final class SlotAdLoader extends AbstractAdLoader<NativeAdLoader> {
    public SlotAdLoader(@NotNull String unitId) {
        super(unitId, AdTypeRegistry.nativeSlot);
    }

    @Override
    public final BaseAdLoader createAd(AdItem spec, double priceFloor, AdCleanupTask cleanupTask) {
        return new NativeAdLoader(spec, priceFloor, cleanupTask);
    }
}
