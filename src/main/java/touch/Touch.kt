package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import gesture.SelectItem

// Plain ([pdf-annotate] completes them): the ink tool's touch handling.

/** A finished ink stroke: its page, colour, width and points (page units). */
class BrushParams(
    val pageNumber: Int,
    var color: Int,
    val strokeWidth: Float,
    val points: List<Any>,
)

/** What the annotation tools ask of the reader view. */
interface AnnotCallbacks : SelectItem {
    fun accentColor(): Int

    fun onInkFinished(params: BrushParams)
}

/** Gets the reader view's touches before it; consumes none while no tool draws. */
class GestureListener(val selectItem: SelectItem, val host: SelectItem) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
