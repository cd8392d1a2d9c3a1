package ads.mediation;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
    // higher score first
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to reverse the order, and any element that is not a
        // model.AdItem throws ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(Double.valueOf(((model.AdItem) obj2).score), Double.valueOf(((model.AdItem) obj).score));
    }
}
