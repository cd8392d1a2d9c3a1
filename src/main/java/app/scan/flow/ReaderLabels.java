/*
 * Static lookup from screen names to display labels. Three viewer names map to "View PDF", and
 * three others map to the Word, PPT and Excel reader labels. The first two pairs are set when the
 * map is built and the rest in the static block, both before any caller can read it.
 */
package app.scan.flow;

import java.util.HashMap;

import android.support.v4.media.ValueTables;

import org.jetbrains.annotations.NotNull;

public final class ReaderLabels {

    @NotNull
    public static final HashMap<String, String> labels =
            ValueTables.mapOfTwo(
                    "OpenReaderActivity", "View PDF",
                    "PDFViewer", "View PDF");

    static {
        labels.put("PDFViewer2", "View PDF");
        labels.put("PDFViewer3", "Word Reader");
        labels.put("PDFViewer4", "PPT Reader");
        labels.put("PDFViewer5", "EXCEL Reader");
    }
}
