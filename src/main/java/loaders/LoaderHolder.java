/*
 * Wraps one placement in a public final field, so each holder keeps the placement it was built
 * with.
 */
package loaders;

import ads.mediation.AdPlacement;
import ads.mediation.BaseAdLoader;

/** Holds the mediation placement that loads a screen placement's ads and hands them out. */
public final class LoaderHolder<T extends BaseAdLoader> {
    public final AdPlacement<T> loader;

    public LoaderHolder(AdPlacement<T> loader) {
        this.loader = loader;
    }
}
