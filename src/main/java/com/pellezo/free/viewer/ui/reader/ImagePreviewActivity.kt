/*
 * Shows a long image full-screen in a subsampling image view, taking it from LongImageCache. On
 * setup it logs an analytics event, then a lifecycle-bound coroutine obtains the bitmap, displays
 * it and keeps it in previewBitmap.
 */
package com.pellezo.free.viewer.ui.reader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseViewBindingActivity
import com.davemorrissey.labs.subscaleview.ImageSource
import app.databinding.ImageViewerBinding
import app.billing.Analytics
import helper.LongImageCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePreviewActivity : BaseViewBindingActivity<ImageViewerBinding, androidx.lifecycle.ViewModel>() {

    var previewBitmap: Bitmap? = null

    override fun createBinding(): ViewBinding = ImageViewerBinding.inflate(layoutInflater)

    override fun setupViews() {
        Analytics.logEvent("enter_review_long_image")
        lifecycleScope.launch {
            // previewBitmap stays null and the view stays empty when neither the cache nor the
            // file yields an image.
            previewBitmap = loadCachedBitmap()?.also { binding.imageView.setImage(ImageSource.bitmap(it)) }
        }
    }

    // Uses the cached bitmap if still alive, otherwise decodes the stored image path on the IO dispatcher.
    private suspend fun loadCachedBitmap(): Bitmap? {
        val bitmap = LongImageCache.bitmapRef?.get()
        if (bitmap != null) return bitmap

        return try {
            // With no stored path this returns null, since bitmap is already known to be null
            // here.
            val path = LongImageCache.imagePath ?: return bitmap
            withContext(Dispatchers.IO) {
                BitmapFactory.decodeFile(path)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            bitmap
        }
    }
}
