/*
 * An image view whose opacity follows its enabled state: full when enabled, 0.4 when disabled.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A button of the home app bar; it fades while disabled. */
class ToolbarButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.4f
    }
}
