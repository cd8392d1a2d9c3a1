/*
 * Keeps a per-unit table of price buckets, each with a SuccessRateTracker, and uses it to choose a
 * floor price and a next price to try. recordWin, recordLoss and recordRequest each round a price
 * down to its bucket, create the tracker on first use and update it. getFloorPrice and
 * getNextPrice scan the existing buckets against success-rate thresholds of 0.7 and 0.35, and both
 * fall back to 0.01. Fields carry Gson names, and every method rebuilds the map when it is null.
 */
package ads.mediation;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class PriceFloorTable {
    @SerializedName("nqXVgNg6")
    @NotNull
    private String unitKey;

    /**
     * Keys are bucket lower bounds made by the rounding below, so any lookup must round a price
     * the same way first.
     */
    @SerializedName("kdE1sGNx")
    private Map<Double, SuccessRateTracker> buckets;

    public PriceFloorTable(@NotNull String unitKey) {
        this.unitKey = unitKey;
        this.buckets = new HashMap<>();
    }

    public final double getFloorPrice() {
        // Restores an empty map if the field is null, for example when it was absent from
        // deserialized JSON, so the scan never dereferences null.
        if(this.buckets == null) this.buckets = new HashMap<>();
        Map<Double, SuccessRateTracker> buckets = this.buckets;
        if(buckets != null) {
            // Copies the keys into a list and sorts them with DescendingDoubleComparator; the
            // first key whose tracker reports a success rate of at least 0.7 is returned.
            for(Iterator iterator = kotlin.collections.CollectionsKt.sortedWith(new ArrayList<>(buckets.keySet()), new DescendingDoubleComparator<>()).iterator(); iterator.hasNext();) {
                Number key = (Number) iterator.next();
                double priceValue = key.doubleValue();
                if(buckets.containsKey(priceValue)) {
                    SuccessRateTracker tracker = buckets.get(priceValue);
                    if(tracker != null && tracker.getSuccessRate() >= 0.7) {
                        return priceValue;
                    }
                }
            }
        }
        // When no bucket qualifies, including an empty table, the minimum price 0.01 is returned.
        return 0.01;
    }

    public final double getNextPrice() {
        if(this.buckets == null) this.buckets = new HashMap<>();

        Map<Double, SuccessRateTracker> buckets = this.buckets;
        double nextPrice = 0.01;
        if(buckets != null) {
            // ReverseDoubleComparator orders keys largest first, so the highest bucket with a
            // success rate of at least 0.35 decides the result and the loop ends there.
            for(Iterator iterator = kotlin.collections.CollectionsKt.sortedWith(new ArrayList<>(buckets.keySet()), new ReverseDoubleComparator<>()).iterator(); iterator.hasNext();) {
                Number key = (Number) iterator.next();
                double priceValue = key.doubleValue();
                if(buckets.containsKey(priceValue)) {
                    SuccessRateTracker tracker = buckets.get(priceValue);
                    if(tracker != null && tracker.getSuccessRate() >= 0.35) {
                        // An unreliable tracker returns its own price without probing a higher
                        // bucket.
                        if(tracker.isReliable()) {
                            double bucket;
                            // Re-rounds the price to its bucket; keys already sit on bucket
                            // bounds, so this gives the same value, e.g. 12.0 stays 12.
                            if(priceValue >= 80.0) {
                                bucket = (int) (priceValue / 10) * 10;
                            } else if(priceValue >= 40.0) {
                                bucket = (int) (priceValue / 5) * 5;
                            } else if(priceValue >= 24.0) {
                                bucket = (int) (priceValue / 4) * 4;
                            } else if(priceValue >= 9.0) {
                                bucket = (int) (priceValue / 3) * 3;
                            } else if(priceValue >= 5.0) {
                                bucket = (int) priceValue;
                            } else {
                                bucket = (int) (priceValue / 0.5) * 0.5;
                            }
                            if(bucket < 0.01) bucket = 0.01;

                            // The bucket one step above the current price
                            double candidate;
                            // Example: 12.0 gives (int)(15/3)*3 = 15, 6.0 gives 7, 3.5 gives
                            // (int)(8.0)*0.5 = 4.0, and 85.0 gives 90.
                            if(bucket >= 80.0) {
                                candidate = (int) ((priceValue + 10) / 10) * 10;
                            } else if(priceValue >= 40.0) {
                                candidate = (int) ((priceValue + 5) / 5) * 5;
                            } else if(priceValue >= 24.0) {
                                candidate = (int) ((priceValue + 4) / 4) * 4;
                            } else if(priceValue >= 9.0) {
                                candidate = (int) ((priceValue + 3) / 3) * 3;
                            } else if(priceValue >= 5.0) {
                                candidate = (int) (1 + priceValue);
                            } else {
                                candidate = (int) ((priceValue + 0.5) / 0.5) * 0.5;
                            }

                            // If the candidate were below 0.01, nextPrice would keep 0.01.
                            if(!(candidate < 0.01)) nextPrice = candidate;

                            // An existing, non-stale next bucket (or one with a null tracker) has
                            // already been tried, so the current price stays. For example, 12 with
                            // a fresh 15 bucket returns 12, while 12 with no 15 bucket returns 15.
                            if(buckets.containsKey(nextPrice)) {
                                SuccessRateTracker nextTracker = buckets.get(nextPrice);
                                if(nextTracker == null || !nextTracker.isStale()) {
                                    return priceValue;
                                }
                            }
                            priceValue = nextPrice;
                        }
                        return priceValue;
                    }
                }
            }
        }
        // Returned when no bucket reaches the 0.35 success rate, including when the table is
        // empty.
        return 0.01;
    }

    /**
     * Records a win on the tracker of the bucket that contains the price.
     */
    public final void recordWin(double price) {
        if(this.buckets == null) this.buckets = new HashMap<>();
        if(this.buckets != null) {
            // Round the price down to its bucket; the steps widen as the price grows
            double bucket;
            // Example: 85 gives 80, 47 gives 45, 27.3 gives 24, 10.5 gives 9, 6.8 gives 6 and 3.7
            // gives 3.5.
            if(price >= 80.0) {
                bucket = (int) (price / 10) * 10;
            } else if(price >= 40.0) {
                bucket = (int) (price / 5) * 5;
            } else if(price >= 24.0) {
                bucket = (int) (price / 4) * 4;
            } else if(price >= 9.0) {
                bucket = (int) (price / 3) * 3;
            } else if(price >= 5.0) {
                bucket = (int) price;
            } else {
                bucket = (int) (price / 0.5) * 0.5;
            }

            // Clamps zero and negative results, e.g. 0.3 rounds to 0.0 and becomes 0.01; the (int)
            // cast truncates toward zero, so -1.2 rounds to -1.0 and is also clamped.
            if(bucket < 0.01) bucket = 0.01;

            SuccessRateTracker tracker = null;
            Map<Double, SuccessRateTracker> buckets = this.buckets;
            if(buckets != null) {
                // The first use of a bucket creates and stores its tracker, so every recorded
                // price leaves a key that the two getters will scan.
                if(buckets.containsKey(bucket)) {
                    tracker = buckets.get(bucket);
                } else {
                    tracker = new SuccessRateTracker(bucket);
                    buckets.put(bucket, tracker);
                }
            }
            if(tracker != null) {
                tracker.recordSuccess();
            }
        }
    }

    /**
     * Uses the same bucketing and tracker creation as recordWin, but records a failure on that
     * bucket's tracker.
     */
    public final void recordLoss(double price) {
        if(this.buckets == null) this.buckets = new HashMap<>();
        if(this.buckets != null) {
            double bucket;
            if(price >= 80.0) {
                bucket = (int) (price / 10) * 10;
            } else if(price >= 40.0) {
                bucket = (int) (price / 5) * 5;
            } else if(price >= 24.0) {
                bucket = (int) (price / 4) * 4;
            } else if(price >= 9.0) {
                bucket = (int) (price / 3) * 3;
            } else if(price >= 5.0) {
                bucket = (int) price;
            } else {
                bucket = (int) (price / 0.5) * 0.5;
            }

            if(bucket < 0.01) bucket = 0.01;

            SuccessRateTracker tracker = null;
            Map<Double, SuccessRateTracker> buckets = this.buckets;
            if(buckets != null) {
                if(buckets.containsKey(bucket)) {
                    tracker = buckets.get(bucket);
                } else {
                    tracker = new SuccessRateTracker(bucket);
                    buckets.put(bucket, tracker);
                }
            }
            if(tracker != null) {
                tracker.recordFailure();
            }
        }
    }

    /**
     * Uses the same bucketing and tracker creation as recordWin, and updates the tracker through
     * recordSuccess.
     */
    public final void recordRequest(double price) {
        if(this.buckets == null) this.buckets = new HashMap<>();
        if(this.buckets != null) {
            double bucket;
            if(price >= 80.0) {
                bucket = (int) (price / 10) * 10;
            } else if(price >= 40.0) {
                bucket = (int) (price / 5) * 5;
            } else if(price >= 24.0) {
                bucket = (int) (price / 4) * 4;
            } else if(price >= 9.0) {
                bucket = (int) (price / 3) * 3;
            } else if(price >= 5.0) {
                bucket = (int) price;
            } else {
                bucket = (int) (price / 0.5) * 0.5;
            }

            if(bucket < 0.01) bucket = 0.01;

            SuccessRateTracker tracker = null;
            Map<Double, SuccessRateTracker> buckets = this.buckets;
            if(buckets != null) {
                if(buckets.containsKey(bucket)) {
                    tracker = buckets.get(bucket);
                } else {
                    tracker = new SuccessRateTracker(bucket);
                    buckets.put(bucket, tracker);
                }
            }
            if(tracker != null) {
                tracker.recordSuccess();
            }
        }
    }
}
