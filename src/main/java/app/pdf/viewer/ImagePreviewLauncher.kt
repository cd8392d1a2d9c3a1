/*
 * Must be called from a coroutine. It dismisses the progress dialog, then runs BitmapConverter on
 * the bitmap on the IO dispatcher, logs an analytics event, and opens ImagePreviewActivity.
 */
package app.pdf.viewer

import android.content.Intent
import android.graphics.Bitmap
import app.billing.Analytics
import app.billing.BitmapConverter
import com.pellezo.free.viewer.ui.reader.ImagePreviewActivity
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewer.dialogs.ProgressDialog

class ImagePreviewLauncher(
    private val dialog: ProgressDialog,
    private val activity: PDFReaderActivity,
    private val bitmap: Bitmap
) {
    suspend fun launch() {
        dialog.dismissAllowingStateLoss()
        // The caller suspends until the conversion finishes, so the preview screen opens only
        // afterwards. The Intent carries no extras.
        withContext(Dispatchers.IO) {
            BitmapConverter.convert(bitmap)
        }
        Analytics.logEvent("convert_image_way", "details_more")
        activity.startActivity(
            Intent(
                activity,
                ImagePreviewActivity::class.java
            )
        )
    }
}
