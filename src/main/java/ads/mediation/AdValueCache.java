/*
 * Keeps a rolling average of the last six price samples per key, cached in memory and persisted as
 * JSON through MmkvHolder under "IzFhx88r" plus the key. averageFor loads an entry on first use
 * and returns its average. It looks in memory first, then in storage, and otherwise creates an
 * empty entry and saves it at once. addSample updates an entry's window and writes the whole entry
 * back through save.
 */
package ads.mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import com.pellezo.free.viewer.App;

/**
 * Per-key running averages, held in a plain HashMap with no synchronisation and stored as JSON
 * in MMKV.
 */
public final class AdValueCache {
    /**
     * Holds every entry that averageFor has loaded or created, keyed by the caller's key; an entry
     * is never removed once added.
     */
    public static final HashMap<String, RunningAverage> cache = new HashMap<>();

    /** Rolling average over the last six samples, persisted per key. */
    public static final class RunningAverage {
        /**
         * The key this entry is saved under; addSample passes it to save.
         */
        @com.google.gson.annotations.SerializedName("hPc_ChE5")
        @NotNull
        private final String key;
        /**
         * At most six values; once full, each new sample overwrites one slot.
         */
        @com.google.gson.annotations.SerializedName("cqtyDYAP")
        @NotNull
        private final ArrayList<Double> samples;
        @com.google.gson.annotations.SerializedName("cLNvNc_O")
        private double average;
        /**
         * Total number of samples ever added; it is not capped at six and picks the slot to
         * overwrite.
         */
        @com.google.gson.annotations.SerializedName("eOn9WS2g")
        private int count;

        public RunningAverage(@NotNull String str) {
            this.key = str;
            this.samples = new ArrayList<>();
        }

        public final double getAverage() {
            return this.average;
        }

        /**
         * Adds a sample and returns the new average. Example: with samples 1 to 6 stored and count
         * 6, adding 7 makes count 7 and i 6. Slot 6 % 6 = 0 becomes 7, so the average is
         * (7+2+3+4+5+6)/6 = 4.5.
         */
        public final double addSample(double d) {
            this.count++;
            int i = this.count - 1;
            int size = this.samples.size();
            if (size < 6) {
                this.samples.add(Double.valueOf(d));
            } else {
                this.samples.set(i % 6, Double.valueOf(d));
            }
            double d2 = 0.0d;
            Iterator<Double> it = this.samples.iterator();
            while (it.hasNext()) {
                d2 += ((Number) it.next()).doubleValue();
            }
            // The list always holds at least the sample just added, so the divisor is never zero.
            this.average = d2 / ((double) this.samples.size());
            // Every sample is written to storage at once, so a restart keeps the window.
            AdValueCache.save(this.key, this);
            return this.average;
        }
    }

    /**
     * A never-seen key yields 0.0, the default average of a new entry.
     */
    public static double averageFor(@NotNull String str) {
        RunningAverage entry = cache.get(str);
        if (entry == null) {
            if (App.getInstance() != null) {
                String storageKey = "IzFhx88r" + str;
                String json = app.billing.MmkvHolder.getString(storageKey);
                // A missing stored value becomes an empty string, which Gson turns into null, so
                // the new-entry branch below runs.
                if (json == null) {
                    json = "";
                }
                entry = GsonHolder.gson.fromJson(json, RunningAverage.class);
            } else {
                entry = null;
            }
            if (entry == null) {
                entry = new RunningAverage(str);
                save(str, entry);
            }
            // The entry is cached whichever way it was obtained, so storage is read at most once
            // per key while it stays in the map.
            cache.put(str, entry);
        }
        return entry.getAverage();
    }

    public static void save(String str, RunningAverage entry) {
        // Without an App instance nothing is persisted; the in-memory entry still holds the
        // values.
        if (App.getInstance() != null) {
            String storageKey = "IzFhx88r" + str;
            String json = GsonHolder.gson.toJson(entry);
            app.billing.MmkvHolder.putString(storageKey, json);
        }
    }
}
