/*
 * Applies a toggle state by swapping the toggle button's icon and storing the state on the page
 * controller when one exists. It then assigns the reader's displayed view index back to its
 * current value.
 */
package app.pdf.viewer

import kotlin.jvm.internal.Lambda
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class ToggleIconCallback(
    private val activity: PDFReaderActivity,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(b: Boolean) {
        val viewBinding = activity.binding
        val iconRes = if (b) R.drawable.ni else R.drawable.ms
        viewBinding.toggleButton.setImageResource(iconRes)
        activity.pageController?.toggled = b
        val currentIndex = activity.readerView.displayedViewIndex
        activity.readerView.displayedViewIndex = currentIndex
    }
}
