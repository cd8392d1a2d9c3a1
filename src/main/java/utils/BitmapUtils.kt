/*
 * Compresses a bitmap into a file at full quality (100), and answers false instead of throwing
 * when the file cannot be opened or written.
 */
package utils

import android.graphics.Bitmap
import java.io.File

object BitmapUtils {
    /** Writes the bitmap to file in format; false when it could not be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean =
        runCatching { file.outputStream().use { bitmap.compress(format, 100, it) } }.getOrDefault(false)
}
