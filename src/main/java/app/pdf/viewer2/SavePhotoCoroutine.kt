/*
 * Renders one page through the navigator on the IO dispatcher and saves the first bitmap as a
 * timestamp-named PNG under the app's "photo" directory. On success it posts the file's absolute
 * path to the view model's title.
 */
package app.pdf.viewer2

import android.graphics.Bitmap

import com.pellezo.free.viewer.App

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pdfview.PageNavigator

import java.io.File

suspend fun savePhotoCoroutine(photo: PageNavigator, modify: TitleViewModel) {
    withContext(Dispatchers.IO) {
        // The callback takes two ints and ignores them.
        val lastParam = lastParam@{ p1: Int, p2: Int ->

        }
        val list = app.billing.BitmapUtils.renderPages(photo, 1, 0, true, lastParam)
        val bitmap = list.firstOrNull()
        if (bitmap != null) {
            val context = App.instance
            val photoDir = File(context.filesDir, "photo")
            if (!photoDir.exists()) {
                photoDir.mkdirs()
            }
            val absolutePath = photoDir.absolutePath
            // A millisecond timestamp keeps names distinct unless two saves fall in the same
            // millisecond.
            val erre = "${System.currentTimeMillis()}.png"
            val pngfile = File(absolutePath, erre)
            val success = utils.BitmapUtils.saveBitmap(bitmap, pngfile, Bitmap.CompressFormat.PNG)
            if (success) {
                // The bitmap is recycled only after a successful save, and a failed save leaves it
                // as it is.
                val barbate = list.first() as Bitmap
                barbate.recycle()
                modify.title.postValue(pngfile.absolutePath)
            }
        }
    }
}
