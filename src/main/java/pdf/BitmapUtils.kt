package pdf

import android.graphics.Bitmap

/** Plain ([pdf-annotate] completes it): the transform a ReaderHost may ask for; leaves the bitmap as it is. */
object BitmapUtils {
    @JvmStatic
    fun transform(bitmap: Bitmap): Bitmap = bitmap
}
