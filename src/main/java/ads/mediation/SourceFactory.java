/*
 * Singleton AdLoaderRegistry, built with argument 5, whose createLoader returns a new
 * TypedAdLoader for each requested type with second argument 1.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class SourceFactory extends AdLoaderRegistry {

    @NotNull
    public static final SourceFactory INSTANCE = new SourceFactory();

    public SourceFactory() {
        super(5);
    }

    @Override
    public final AdLifecycleCallback createLoader(String type) {
        return new TypedAdLoader(type, 1);
    }

}
