/*
 * Adding 0.5 and then truncating rounds the result: 10 dp at density 2.625 gives 26.
 */
package util

import android.view.View

object DimensionUtils {
    /** dp in pixels on the view's screen. */
    @JvmStatic
    fun dpToPx(dp: Int, view: View): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()
}
