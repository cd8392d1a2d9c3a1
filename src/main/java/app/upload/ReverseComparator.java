package app.upload;

import java.util.Comparator;

/**
 * Raw Comparator: only CloudFile elements may be compared, anything else throws
 * ClassCastException.
 */
public final class ReverseComparator<T> implements Comparator {
    // Orders cloud files by modification value, descending
    @Override // java.util.Comparator
    public final int compare(Object firstFile, Object secondFile) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((model.CloudFile) secondFile).getModified(), ((model.CloudFile) firstFile).getModified());
    }
}
