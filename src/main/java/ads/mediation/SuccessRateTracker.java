/*
 * Tracks a rolling success rate over the last ten load outcomes, stored as 1s and 0s in a list
 * used as a ring buffer, with a Gson name on each field. Both record methods write the outcome,
 * count the ones and divide by the list size. isReliable and isStale then read the resulting rate,
 * count and failure time.
 */
package ads.mediation;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class SuccessRateTracker {

    // One day in milliseconds
    @SerializedName("SnzobAbi")
    private final long windowMillis;

    @SerializedName("VbfznkjN")
    private final int windowSize;

    // Ring buffer of the latest results: 1 for success, 0 for failure
    @NotNull
    @SerializedName("EINesGob")
    private ArrayList<Integer> history;

    @SerializedName("AWKoQhG4")
    private double successRate;

    @SerializedName("B8YHv6O_d")
    private double initialRate;

    /**
     * Both record methods increment this, so it counts every outcome and also picks the ring slot.
     */
    @SerializedName("mq036MJH")
    private int successCount;

    @SerializedName("B16HZfZnY")
    private long lastFailureTime;

    public SuccessRateTracker(double initialRate) {
        this.initialRate = initialRate;
        this.windowMillis = 86400000L;
        this.windowSize = 10;
        this.history = new ArrayList<>();
    }

    /**
     * Needs a rate of at least 0.6 and four or more outcomes; 3 successes out of 4 gives 0.75 and
     * passes.
     */
    public final boolean isReliable() {
        return this.successRate >= 0.6d && this.successCount >= 4;
    }

    /**
     * lastFailureTime is 0 before any outcome and after each success, so this returns true then;
     * after a failure it returns false for the next day.
     */
    public final boolean isStale() {
        return System.currentTimeMillis() - this.lastFailureTime > this.windowMillis;
    }

    public final double getSuccessRate() {
        return this.successRate;
    }

    public final void recordFailure() {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        this.lastFailureTime = System.currentTimeMillis();
        int count = this.successCount + 1;
        this.successCount = count;
        // While fewer than ten entries exist the outcome is appended; after that it overwrites
        // slot (count-1)%10, so the eleventh outcome replaces index 0.
        int slot = (count - 1) % this.windowSize;

        ArrayList<Integer> window = this.history;

        if (window.size() < this.windowSize) {
            window.add(0);
        } else {
            window.set(slot, 0);
        }

        double successes = 0.0;
        for (Integer result : window) {
            if (result != null && result.intValue() == 1) {
                successes += 1.0d;
            }
        }

        this.successRate = successes / ((double) window.size());
    }

    public final void recordSuccess() {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        this.lastFailureTime = 0;
        int count = this.successCount + 1;
        this.successCount = count;
        int slot = (count - 1) % this.windowSize;

        ArrayList<Integer> window = this.history;

        if (window.size() < this.windowSize) {
            window.add(1);
        } else {
            window.set(slot, 1);
        }

        double successes = 0.0;
        for (Integer result : window) {
            if (result != null && result.intValue() == 1) {
                successes += 1.0d;
            }
        }

        this.successRate = successes / ((double) window.size());
    }
}
