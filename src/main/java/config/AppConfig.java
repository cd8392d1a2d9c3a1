/*
 * Maps ad slot names to placement ids in one static map, with Ids.map as the lookup.
 */
package config;

import java.util.HashMap;

/** The app's settings for its ads: the placement id each screen's ad slot reports under. */
public final class AppConfig {
    /** Slot name ("home_banner_2") -> placement id ("IAD_PUB_12"); AdsSettings fills the defaults. */
    public static final HashMap<String, String> idMapping = new HashMap<>();

    private AppConfig() {
    }

    public static final class Ids {
        private Ids() {
        }

        /** The placement id of a slot; a slot without one reports under its own name. */
        public static String map(String slot) {
            // map locks idMapping for its read; writes must take the same lock to be ordered with
            // it, since HashMap has no locking of its own.
            synchronized (idMapping) {
                String id = idMapping.get(slot);
                // A slot with no entry comes back unchanged; an unmapped "x" reports as "x".
                return id != null ? id : slot;
            }
        }
    }
}
