/*
 * GestureListener collects a stroke's points on the page where it started, converts each to page
 * units, and hands a copy to that page's inkStroke for live display. BrushParams carries the
 * finished stroke to the host. Leaving drawing mode or adding a second finger drops the stroke in
 * progress.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.artifex.mupdf.fitz.Point
import gesture.SelectItem
import layers.SignSettings
import pdfview.PageView
import pdfview.ViewMode
import registry.ElementRegistry

/** A finished ink stroke: its page, colour, width and strokes (each an Array<Point>, page units). */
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

/**
 * Gets the reader view's touches before it. While the view draws (ViewMode Drawing), one finger
 * draws an ink stroke on the page it starts on, shown as it goes; lifting it hands the stroke to
 * the host (AnnotCallbacks.onInkFinished). Other touches go on to the view.
 */
class GestureListener(val selectItem: SelectItem, val host: SelectItem) : View.OnTouchListener {
    private var page: PageView? = null
    private val points = ArrayList<Point>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val reader = v as? ViewMode ?: return false
        // Returning false hands the event to the view; the half-drawn stroke is cleared from its
        // page first.
        if (reader.mode != ViewMode.ViewModeKind.Drawing || event.pointerCount > 1) {
            page?.inkStroke = null
            page = null
            return false
        }
        val at = reader.toContentPoint(event.x, event.y)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            points.clear()
            // If the finger lands between pages, page stays null and the rest of the gesture is
            // consumed without drawing.
            page = reader.findPageAt(event.x.toInt(), event.y.toInt()) as? PageView
            page?.setInkColor(color(v), WIDTH)
        }
        val view = page ?: return true
        points.add(view.toPagePoint(at.x, at.y))
        // A copy is handed over so that points added here later do not change what the page
        // already holds.
        view.inkStroke = ArrayList(points)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // Down and up each add a point, so even a tap without movement gives two points and is
            // reported.
            if (points.size > 1) {
                (host as AnnotCallbacks).onInkFinished(BrushParams(view.page, color(v), WIDTH, listOf(points.toTypedArray())))
            }
            view.inkStroke = null
            page = null
        }
        return true
    }

    /** The ink colour of the view's draw board. */
    private fun color(v: View): Int =
        ElementRegistry.elements.filterIsInstance<SignSettings>().lastOrNull { it.view == v }?.currentColor ?: (host as AnnotCallbacks).accentColor()

    companion object {
        /** Stroke width in page units. */
        const val WIDTH = 3f
    }
}
