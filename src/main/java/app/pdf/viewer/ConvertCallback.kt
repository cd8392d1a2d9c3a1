/*
 * progress may be called from any thread and posts the dialog update to the UI thread. onConverted
 * suspends while ImagePreviewLauncher opens the finished image, passing the dialog along.
 */
package app.pdf.viewer

import android.graphics.Bitmap
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import viewer.dialogs.ProgressDialog

/** Shows a long-image conversion's progress in its dialog and the image, once made, in the preview. */
class ConvertCallback(private val dialog: ProgressDialog, private val activity: PDFReaderActivity) {
    fun progress(percent: Int) {
        activity.runOnUiThread { dialog.updateProgress(percent) }
    }

    suspend fun onConverted(bitmap: Bitmap) {
        ImagePreviewLauncher(dialog, activity, bitmap).launch()
    }
}
