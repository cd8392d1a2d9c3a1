/*
 * A mutable map from placement id to Entry; each Entry pairs an ad type with its layer list, and
 * it keeps the list it is given rather than a copy.
 */
package model;

import java.util.HashMap;
import java.util.List;

/**
 * The placements the app's ad configuration knows, by placement id: each one's ad type (1 banner,
 * 2 rewarded, 3 interstitial, 4 native, 5 splash) and its waterfall.
 */
public final class AdStateSet {
    public final HashMap<String, Entry> entries = new HashMap<>();

    public static final class Entry {
        public final int adType;
        public final List<AdItem> items;

        public Entry(int adType, List<AdItem> items) {
            this.adType = adType;
            this.items = items;
        }
    }
}
