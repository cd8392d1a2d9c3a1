/*
 * Enables editing only when the reported scale factor is exactly 1.0. It also shows or hides the
 * text decoration and image overlays of every displayed page to match.
 */
package app.pdf.viewer

import android.view.View
import kotlin.jvm.internal.Lambda
import app.databinding.ReaderBinding
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class EditModeVisibilityCallback(
    private val binding: ReaderBinding,
    private val activity: PDFReaderActivity,
) : Lambda<Unit>(1), Function1<Float?, Unit> {

    override fun invoke(currentScaleFactor: Float?) {
        // A null factor, or any zoom such as 1.5, disables the action button and editing and hides
        // the overlays.
        val isDrawingMode = currentScaleFactor != null && currentScaleFactor == 1.0f

        binding.editHandleBar.handleBinding.actionButton.isEnabled = isDrawingMode
        activity.viewModel.editEnabled = isDrawingMode

        // The pages are copied into a list before iterating, once for decorations and once for
        // image containers.
        val arrayListOf = activity.readerView.displayPages.toList()
        for (reflowView in arrayListOf) {
            reflowView.textDecoration?.decorationView?.apply {
                visibility = if (isDrawingMode) View.VISIBLE else View.GONE
            }
        }

        val arrayListOf2 = activity.readerView.displayPages.toList()
        for (reflowView2 in arrayListOf2) {
            reflowView2.imageContainer?.apply {
                visibility = if (isDrawingMode) View.VISIBLE else View.GONE
            }
        }
    }
}
