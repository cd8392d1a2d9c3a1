/*
 * Ties a slot type to a mediation placement held in a LoaderHolder and relays how each load ends.
 * load passes this object to the loader as its callback. onResult then tells two parties: the
 * listener set by load, with the state mapped to AdState, and the ShowCallback that the last
 * adless show left in waiting.
 */
package placement;

import ads.load.AdListener2;
import ads.load.AdSlot;
import ads.load.AdState;
import ads.mediation.AdPlacement;
import ads.mediation.BaseAdLoader;
import ads.mediation.LoadState;
import callbacks.LoadCallback;
import errors.ErrorInfo;
import loaders.LoaderHolder;

/**
 * A placement the screens show ads from: its mediation placement loads the ads and caches them
 * until a screen takes one.
 */
public abstract class BasePlacement<T extends BaseAdLoader> extends AdSlot<T> implements LoadCallback {
    public final LoaderHolder<T> holder;
    /** The show that last found no ad: it hears how the next load ends. */
    ShowCallback waiting;

    protected BasePlacement(int slotType, AdPlacement<T> loader) {
        super(slotType);
        holder = new LoaderHolder<>(loader);
    }

    /** The price of the best ad in the cache, or -1 when it holds none. */
    public Double fetchValue() {
        T ad = holder.loader.getCache().getAd(holder.loader.placementId);
        // The cache is looked up by the loader's placementId, so only ads of this placement count.
        return ad != null ? ad.price : -1.0;
    }

    /** Reports that a screen could show an ad of this placement in its slot. */
    public void recordShow(String slot) {
        holder.loader.loadAd(slot);
    }

    /** Loads an ad into the cache (force: at once, also at the top of the hour); listener hears how. */
    public void load(boolean force, AdListener2 listener) {
        // Set before the loader starts, so onResult reads this listener even if the result comes
        // within the call. It stays set for every later result until load runs again.
        this.listener = listener;
        holder.loader.reportShow(force, this);
    }

    @Override
    public void onResult(LoadState state, ErrorInfo error) {
        if (listener != null) {
            // Only OM_SUCCESS counts as success; every other LoadState becomes LOAD_ERROR.
            listener.onResult(state == LoadState.OM_SUCCESS ? AdState.SUCCESS : AdState.LOAD_ERROR);
        }
        // Read into a local first, since ShowCallback.onResult clears waiting while it runs.
        ShowCallback show = waiting;
        if (show != null) {
            show.onResult(state, error);
        }
    }
}
