/*
 * Singleton registry that passes 2 to its base class and creates each loader as a TypedAdLoader
 * for the given network name, tagged with the same value 2.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class AdapterFactory extends AdLoaderRegistry {
    @NotNull
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(2);
    }


    @Override
    public final AdLifecycleCallback createLoader(String network) {
        return new TypedAdLoader(network, 2);
    }

}
