/*
 * Keeps one PriceFloorTable per placement in a shared static map and mirrors each table to MMKV as
 * Gson JSON. Each of the three record methods gets or creates the placement's table through
 * getOrCreate, applies one update and then persists the whole table, printing and swallowing any
 * Throwable. restore loads the stored JSON back into the map when it parses to a table. Every
 * record persists at once, so a record made on a fresh table before restore overwrites the stored
 * JSON; restore has to run first if earlier state is to be kept.
 */
package ads.mediation;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Per-placement PriceFloorTable cache in a plain HashMap with no locking, mirrored to MMKV
 * as JSON under a prefixed key.
 */
public final class AdPriceCache {
    /**
     * Shared by every caller; entries are only added or replaced here, never removed.
     */
    public static final HashMap<String, PriceFloorTable> cache = new HashMap<String, PriceFloorTable>();

    public static final void persist(String placement, PriceFloorTable table) {
        if (com.pellezo.free.viewer.App.getInstance() != null) {
            // The storage key is the fixed prefix followed by the placement, so each placement has
            // its own entry; nothing is written while the App instance is null.
            app.billing.MmkvHolder.putString("B9t85T8OH" + placement, GsonHolder.gson.toJson(table));
        }
    }

    /**
     * Never returns null: a missing placement gets a new table that is put in the map before it is
     * returned, so later calls get the same object.
     */
    public static final PriceFloorTable getOrCreate(String placement) {
        HashMap cache = AdPriceCache.cache;
        PriceFloorTable table;
        if (cache.containsKey(placement)) {
            table = (PriceFloorTable)cache.get(placement);
        } else {
            table = new PriceFloorTable(placement);
            cache.put(placement, table);
        }
        return table;
    }

    public static final void recordPrice(double recordPrice, @NotNull String placement) {
        try {
            // Feeds the value to the table's recordWin; the catch also covers persist, so the
            // in-memory update can stand even when storing it fails.
            PriceFloorTable table = getOrCreate(placement);
            if (table != null) {
                table.recordWin(recordPrice);
                persist(placement, table);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static final void recordRevenue(double price, @NotNull String placement) {
        try {
            // Feeds the price to the table's recordLoss, then persists as recordPrice does.
            PriceFloorTable table = getOrCreate(placement);
            if (table != null) {
                table.recordLoss(price);
                persist(placement, table);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static final void recordLoss(double value, @NotNull String placement) {
        try {
            // Feeds the value to the table's recordRequest, then persists as recordPrice does.
            PriceFloorTable table = getOrCreate(placement);
            if (table != null) {
                table.recordRequest(value);
                persist(placement, table);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static final void restore(@NotNull String placement) {
        PriceFloorTable table;
        if (com.pellezo.free.viewer.App.getInstance() != null) {
            String stored = app.billing.MmkvHolder.getString("B9t85T8OH" + placement);
            if (stored == null)
                stored = "";
            table = GsonHolder.gson.fromJson(stored, PriceFloorTable.class);
        } else {
            table = null;
        }
        // Only a parsed table replaces the cached one, and it overwrites the in-memory table for
        // the placement instead of merging with it.
        if (table != null)
            cache.put(placement, table);
    }

}
