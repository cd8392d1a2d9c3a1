/*
 * Splits a colour int into red, green and blue fractions with alpha dropped; 255 becomes 1.
 */
package app.reader.ui

import android.graphics.Color

object ColorUtils {
    /** The red, green and blue of a colour, each from 0 to 1. */
    @JvmStatic
    fun toComponents(color: Int): FloatArray =
        floatArrayOf(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
}
