/*
 * Wraps content-provider reads and cursor closing so that failures turn into null or silence
 * instead of exceptions.
 */
package documents

import android.content.Context
import android.database.Cursor
import android.net.Uri

object CloseUtils {
    /** A column of a content Uri's row, or null when the provider has none. */
    @JvmStatic
    fun queryString(context: Context, uri: Uri, column: String): String? = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            // Only the first row is read; a missing row and a SQL NULL both give null.
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        try {
            cursor?.close()
        } catch (ignored: Exception) {
        }
    }
}
