/*
 * Keeps one loader per ad unit id for a single ad type and routes load requests to it, creating
 * loaders lazily through the subclass's createLoader.
 */
package ads.mediation;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import callbacks.LoadCallback;
import model.AdStateSet;

public abstract class AdLoaderRegistry {

    public final int adType;
    public final HashMap loaders;

    public AdLoaderRegistry(int adType) {
        this.adType = adType;
        this.loaders = new HashMap();
    }

    public final void load(@NotNull String unitId, boolean autoShow, LoadCallback listener) {
        HashMap loaders = this.loaders;
        AdLifecycleCallback loader = (AdLifecycleCallback) loaders.get(unitId);

        // A key mapped to null also reads back as null, so an unknown unit, or one registered for
        // another ad type, is looked up again on every call and nothing is loaded for it.
        if (loader == null) {
            AdStateSet.Entry entry = AdStateHolder.find(unitId);
            if (entry != null && entry.adType == this.adType) {
                loader = createLoader(unitId);
            } else {
                loader = null;
            }
            loaders.put(unitId, loader);
        }

        if (loader != null) {
            loader.onLoadResult(autoShow, listener);
        }
    }

    @NotNull
    public abstract AdLifecycleCallback createLoader(@NotNull String unitId);
}
