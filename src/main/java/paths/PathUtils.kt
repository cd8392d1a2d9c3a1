/*
 * Builds a File from the Uri's path; a null Uri or a null path throws IllegalArgumentException.
 */
package paths

import android.net.Uri
import java.io.File

object PathUtils {
    /** The file of a file:// Uri (its path for any other Uri). */
    @JvmStatic
    fun resolveFile(uri: Uri?): File = File(requireNotNull(uri?.path) { "no path: $uri" })
}
