/*
 * Uses the system resources' density; 1.5 dp at density 3 rounds 4.5 to 5.
 */
package util

import android.content.res.Resources

object DisplayUtils {
    /** dp in pixels of the screen, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
