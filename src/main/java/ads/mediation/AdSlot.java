/*
 * Pools filled ads by placement id so that a show can take the best one still usable. Both methods
 * lock the slot and then its map, always in that order, and no lock may be taken the other way
 * round.
 */
package ads.mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The filled ads of one ad format, by placement id. An ad that can no longer be shown is dropped
 * when it is next looked at.
 */
public final class AdSlot<T extends BaseAdLoader> {
    public final HashMap<String, List<T>> pool = new HashMap<>();

    public void add(String placementId, T ad) {
        synchronized (this) {
            synchronized (pool) {
                List<T> ads = pool.get(placementId);
                // A placement's list is made on its first add; an emptied list is never removed.
                if (ads == null) {
                    ads = new ArrayList<>();
                    pool.put(placementId, ads);
                }
                ads.add(ad);
            }
        }
    }

    /** The highest-priced ad of the placement that can still be shown, or null. */
    public T getAd(String placementId) {
        synchronized (this) {
            synchronized (pool) {
                List<T> ads = pool.get(placementId);
                if (ads == null) {
                    return null;
                }
                T best = null;
                for (Iterator<T> it = ads.iterator(); it.hasNext(); ) {
                    T ad = it.next();
                    // Pruning happens while picking, so one pass both cleans the list and chooses.
                    if (ad.shouldRelease()) {
                        it.remove();
                    } else if (best == null || ad.price > best.price) {
                        best = ad;
                    }
                }
                return best;
            }
        }
    }

    /** 1 when the placement has an ad to show, else 0. */
    public int getStatus(String placementId) {
        return getAd(placementId) != null ? 1 : 0;
    }
}
