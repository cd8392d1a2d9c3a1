/*
 * Returns a new ArrayList copy of the full text-file list, so callers can iterate or change the
 * result without touching the shared list.
 */
package app.billing;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SnapshotListFunction extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final SnapshotListFunction INSTANCE = new SnapshotListFunction();

    public SnapshotListFunction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ArrayList docList = DocScanner.textFiles;
        return new ArrayList(docList);
    }
}
