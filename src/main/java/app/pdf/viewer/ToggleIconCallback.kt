package app.pdf.viewer

import app.base.LambdaBase
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class ToggleIconCallback(
    private val activity: PDFReaderActivity,
) : LambdaBase(1), Function1<Boolean, Unit> {

    override fun invoke(b: Boolean) {
        val viewBinding = activity.binding
        // The icon follows the toggle state.
        val iconRes = if (b) R.drawable.ni else R.drawable.ms
        viewBinding.toggleButton.setImageResource(iconRes)
        activity.pageController?.toggled = b
        // The unchanged index is assigned again so the setter runs after toggled has changed.
        val currentIndex = activity.readerView.displayedViewIndex
        activity.readerView.displayedViewIndex = currentIndex
    }
}
