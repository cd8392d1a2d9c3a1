/*
 * Starts printing a data source through the system print service.
 */
package app.reader.ui

import android.content.Context
import android.print.PrintManager
import source.DataSource

object ReaderUtils {
    /** Hands the document to the system's print service (its print dialog opens); false when printing is not available. */
    @JvmStatic
    fun canPrint(context: Context, source: DataSource): Boolean {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return false
        // print returns the started job, so a non-null result means printing began.
        return printManager.print(source.getName(), PrintAdapter(source, source.getName()), null) != null
    }
}
