package files

import java.io.File

/** Names of a file from its path. */
object FileUtils {
    /** The name without folder and extension: ".../Scan_1.pdf" gives "Scan_1". */
    @JvmStatic
    fun displayName(path: String): String = File(path).nameWithoutExtension

    /** The name without folder: ".../Scan_1.pdf" gives "Scan_1.pdf". */
    @JvmStatic
    fun getFileName(path: String): String = File(path).name
}
