/*
 * Orders Double values from largest to smallest by swapping the arguments passed to compareValues.
 */
package ads.mediation;


import java.util.Comparator;

public final class ReverseDoubleComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Double) t2, (Double) t1);
    }
}
