/*
 * Takes everything after the last dot of the last path segment.
 */
package fileutil

object FileUtils {
    /** The extension of a file name or path without its dot ("" for none). */
    @JvmStatic
    fun getExtension(path: String?): String {
        // Null gives "". "docs/a.tar.gz" gives "gz". "dir.v2/readme" gives "", because only the
        // part after the last slash is searched.
        val name = path?.substringAfterLast('/') ?: return ""
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }
}
