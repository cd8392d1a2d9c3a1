/*
 * Orders Doubles largest first by comparing the second argument with the first, so 3.0 sorts
 * before 1.0.
 */
package ads.mediation;

import java.util.Comparator;

public final class DescendingDoubleComparator<T> implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Double) o2, (Double) o);
    }
}
