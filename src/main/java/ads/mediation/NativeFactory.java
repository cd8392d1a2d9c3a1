/*
 * Registry singleton, built with argument 3, that creates a TypedAdLoader with 0 for each
 * placement id it is asked for.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class NativeFactory extends AdLoaderRegistry {

    @NotNull
    public static final NativeFactory INSTANCE = new NativeFactory();

    public NativeFactory() {
        super(3);
    }

    @Override
    public AdLifecycleCallback createLoader(String placementId) {
        return new TypedAdLoader(placementId, 0);
    }
}
