/*
 * Each event is measured from pointers 0 and 1 only. The previous values are saved after the
 * listener has been called, so inside onMove and onScale the listener can compare the current
 * values with the previous ones. Any ACTION_POINTER_UP, or fewer than two pointers, ends the
 * gesture, even when two fingers stay down.
 */
package app.sticker

import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Two-finger gestures: the fingers' midpoint (focus), their angle (degrees) and distance, now and
 * at the last event. The listener hears onBegin when the second finger lands, onMove and onScale on
 * each move, onEnd when one lifts.
 */
class TransformGestureDetector(private val listener: SimpleListener) {
    open class SimpleListener {
        open fun onBegin() {}

        open fun onMove(detector: TransformGestureDetector) {}

        open fun onScale(detector: TransformGestureDetector) {}

        open fun onEnd() {}
    }

    @JvmField var focusX = 0f
    @JvmField var focusY = 0f
    @JvmField var previousFocusX = 0f
    @JvmField var previousFocusY = 0f
    @JvmField var currentAngle = 0f
    @JvmField var previousAngle = 0f
    private var span = 0f
    private var previousSpan = 0f
    private var active = false

    /** The change of the fingers' distance since the last event. */
    fun getScaleFactor(): Float = if (previousSpan > 0f) span / previousSpan else 1f

    fun onTouchEvent(event: MotionEvent) {
        val action = event.actionMasked
        // After an end, the next event with two or more pointers starts a new gesture with
        // onBegin.
        if (event.pointerCount < 2 || action == MotionEvent.ACTION_POINTER_UP) {
            if (active) {
                active = false
                listener.onEnd()
            }
            return
        }
        // A third finger is not measured; only the first two pointers count.
        val dx = event.getX(1) - event.getX(0)
        val dy = event.getY(1) - event.getY(0)
        focusX = (event.getX(0) + event.getX(1)) / 2
        focusY = (event.getY(0) + event.getY(1)) / 2
        // atan2 gives -180 to 180 degrees. For example, dx = 100 and dy = 100 give 45° and a span
        // of about 141.4. If the span grows from 100 to 150, getScaleFactor returns 1.5.
        currentAngle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        span = hypot(dx, dy)
        // The first two-finger event only begins the gesture. It calls no move or scale, so the
        // first move is compared with this event and not with older values.
        if (!active) {
            active = true
            listener.onBegin()
        } else if (action == MotionEvent.ACTION_MOVE) {
            listener.onMove(this)
            listener.onScale(this)
        }
        // Saved after the listener calls, so listeners read the current and previous values as a
        // pair.
        previousFocusX = focusX
        previousFocusY = focusY
        previousAngle = currentAngle
        previousSpan = span
    }
}
