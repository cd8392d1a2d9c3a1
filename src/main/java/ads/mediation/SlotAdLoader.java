package ads.mediation;

import org.jetbrains.annotations.NotNull;

import model.AdSpec;

/**
 * Loader for the native slot. Every ad it creates is an AdLoaderSelector.
 */
public final class SlotAdLoader extends AbstractAdLoader<AdLoaderSelector> {
    public SlotAdLoader(@NotNull String unitId) {
        super(unitId, AdTypeRegistry.nativeSlot);
    }

    @Override
    public final AdLoader createAd(AdSpec spec, double priceFloor, AdCleanupTask cleanupTask) {
        return new AdLoaderSelector(spec, priceFloor, cleanupTask);
    }
}
