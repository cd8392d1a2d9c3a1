/*
 * Holds one helper for a dialog's window: the width always fills the screen, and the height either
 * fills it or wraps the content.
 */
package display

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

object DimensionUtils {
    /** Sizes a dialog window: the whole screen, or the screen's width; optionally see-through. */
    @JvmStatic
    fun applyWindowFlags(window: Window, fullScreen: Boolean, transparent: Boolean) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
        // When transparent is false, the window keeps whatever background it already had.
        if (transparent) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
