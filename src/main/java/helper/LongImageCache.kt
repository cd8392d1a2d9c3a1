/*
 * Two shared mutable slots. The bitmap is held weakly, so it can be collected while imagePath
 * still names its file.
 */
package helper

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** The last long image made from a document: in memory while it lives, and its file. */
object LongImageCache {
    @JvmStatic
    var bitmapRef: WeakReference<Bitmap>? = null

    @JvmStatic
    var imagePath: String? = null
}
