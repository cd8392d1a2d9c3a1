/*
 * Registry singleton, built with argument 4, that creates a SlotAdLoader for each placement id it
 * is asked for.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class BannerFactory extends AdLoaderRegistry {

    @NotNull
    public static final BannerFactory INSTANCE = new BannerFactory();

    public BannerFactory() {
        super(4);
    }

    @Override
    public AdLifecycleCallback createLoader(String placementId) {
        return new SlotAdLoader(placementId);
    }
}
