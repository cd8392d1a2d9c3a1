/*
 * Maps extensions to DocumentType and sizes to localized text; isSupported is true for every
 * listed type.
 */
package app.billing

import android.content.Context
import android.text.format.Formatter
import java.io.File

/** File types by extension, and file sizes as text. */
object FormatUtils {
    @JvmStatic
    fun typeOfExtension(extension: String): DocumentType {
        // The extension is lower-cased first, so "DOCX" gives DOC; a name without a dot has the
        // extension "" and gives OTHER.
        val ext = extension.lowercase()
        return DocumentType.values().firstOrNull { ext in it.extensions } ?: DocumentType.OTHER
    }

    @JvmStatic
    fun typeOf(file: File): DocumentType = typeOfExtension(file.extension)

    @JvmStatic
    fun isSupported(file: File): Boolean = typeOf(file) != DocumentType.OTHER

    @JvmStatic
    fun formatFileSize(size: Long, context: Context): String = Formatter.formatFileSize(context, size)
}
