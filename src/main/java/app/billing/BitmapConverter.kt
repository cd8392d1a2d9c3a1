/*
 * convert holds the bitmap weakly, so the cache alone does not keep it alive, and writes it to one
 * fixed file that each call overwrites.
 */
package app.billing

import android.graphics.Bitmap
import com.pellezo.free.viewer.App
import helper.LongImageCache
import java.io.File
import java.lang.ref.WeakReference

/** Keeps a long image for its preview (ImagePreviewActivity): in LongImageCache, and as a PNG in the app's cache. */
object BitmapConverter {
    @JvmStatic
    fun convert(bitmap: Bitmap) {
        LongImageCache.bitmapRef = WeakReference(bitmap)
        val file = File(App.instance.cacheDir, "long_image.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The path is set only after the write completes; use closes the stream even if compress
        // throws.
        LongImageCache.imagePath = file.path
    }
}
