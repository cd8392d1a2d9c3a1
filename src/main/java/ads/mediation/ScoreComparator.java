package ads.mediation;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
    // higher score first
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to reverse the order, and any element that is not a
        // wd.AdSource throws ClassCastException.
        return al.ComparisonsKt.compareValues(Double.valueOf(((wd.AdSource) obj2).score), Double.valueOf(((wd.AdSource) obj).score));
    }
}
