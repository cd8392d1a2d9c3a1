/*
 * Works from window positions, so any ancestor works without walking the view tree.
 */
package app.util

import android.graphics.Rect
import android.view.View

object ViewUtils {
    /** The bounds of child in the coordinates of parent, one of its ancestors. */
    @JvmStatic
    fun getRectInParent(parent: View, child: View): Rect {
        val parentAt = IntArray(2).also { parent.getLocationInWindow(it) }
        val childAt = IntArray(2).also { child.getLocationInWindow(it) }
        // For example, a parent at (0, 100) and a child at (20, 150) in the window give left 20
        // and top 50.
        val left = childAt[0] - parentAt[0]
        val top = childAt[1] - parentAt[1]
        return Rect(left, top, left + child.width, top + child.height)
    }
}
