/*
 * transform returns the same Bitmap instance and makes no copy.
 */
package pdf

import android.graphics.Bitmap

/** Plain: the transform a ReaderHost may ask for; leaves the bitmap as it is. */
object BitmapUtils {
    @JvmStatic
    fun transform(bitmap: Bitmap): Bitmap = bitmap
}
