/*
 * Sets the content layout's top padding to each animated float plus pendingOffset, truncated to an
 * int. For example, 12.6 plus 4 gives 16. Sides become zero and the bottom padding is kept.
 */
package app.pdf.viewer

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import app.databinding.ReaderBinding

class ToolbarPaddingAnimator(
    private val binding: ReaderBinding,
    private val activity: PdfReaderBaseActivity<*, *>
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        binding.contentLayout.apply {
            setPadding(0, (value + activity.pendingOffset).toInt(), 0, paddingBottom)
        }
    }
}
