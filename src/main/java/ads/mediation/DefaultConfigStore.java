/*
 * Holds per-unit default JSON in one static map behind two synchronized lookups. The map itself is
 * public, so writes made straight to it do not take the class lock.
 */
package ads.mediation;

import android.content.Context;

import java.util.HashMap;

/**
 * TradPlus default configurations by unit id: the JSON a TradPlus unit loads with before its
 * server configuration arrives. The app's ad configuration adds them.
 */
public final class DefaultConfigStore {
    public static final HashMap<String, String> configs = new HashMap<>();

    private DefaultConfigStore() {
    }

    public static synchronized boolean contains(String unitId) {
        return configs.containsKey(unitId);
    }

    /**
     * The context is not read; the result is the stored JSON, or null for a unit that has none.
     */
    public static synchronized String buildKey(Context context, String unitId) {
        return configs.get(unitId);
    }
}
