/*
 * Creates a missing directory together with its parents, and answers true once the path is a
 * directory.
 */
package utils

import java.io.File

object FileUtils {
    /** Makes the directory (and its parents) when missing. */
    @JvmStatic
    fun ensureDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()
}
