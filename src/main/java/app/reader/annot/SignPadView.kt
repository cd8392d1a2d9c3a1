/*
 * Collects touch strokes in a single Path drawn with a round, stroked paint, and renders them into
 * a tight bitmap on request. Touch events extend the path and redraw; clear empties it.
 */
package app.reader.annot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A pad to draw a signature on with a finger; toBitmap gives the drawing cropped to its strokes. */
class SignPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /** Told when a stroke has been drawn. */
    var onDrawn: (() -> Unit)? = null

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    val isEmpty: Boolean
        get() = path.isEmpty

    fun clear() {
        path.reset()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each down starts a new stroke in the same path, moves add straight segments, and up
            // reports the stroke.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> onDrawn?.invoke()
        }
        invalidate()
        // Returning true keeps the rest of the gesture coming here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /** The strokes on a transparent bitmap as big as they are (plus the line's width); null when nothing is drawn. */
    fun toBitmap(): Bitmap? {
        if (path.isEmpty) return null
        val bounds = RectF()
        path.computeBounds(bounds, true)
        // A negative inset grows the box by the stroke width on each side, so the strokes' edges
        // are not cut. Strokes from (100, 50) to (300, 150) give 94 to 306 by 44 to 156, which
        // makes a 212 by 112 bitmap.
        bounds.inset(-paint.strokeWidth, -paint.strokeWidth)
        // createBitmap needs both sizes to be at least 1.
        val bitmap = Bitmap.createBitmap(maxOf(1, bounds.width().toInt()), maxOf(1, bounds.height().toInt()), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.TRANSPARENT)
            // Shifts the strokes so the box's corner lands at the bitmap's origin.
            translate(-bounds.left, -bounds.top)
            drawPath(path, paint)
        }
        return bitmap
    }
}
