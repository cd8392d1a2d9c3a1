/*
 * Most of the work happens in onTouchEvent. On ACTION_DOWN it picks a mode: scaling with the
 * handle, selecting an element, touching the element already selected, or none. It then passes
 * every event to the two-finger detector and passes single-pointer events to the GestureDetector.
 * Both listeners hold this container and act on selectedElement. Up or cancel sets the mode back
 * to NONE, and after every event the selected element's views are refreshed. bounds is kept at the
 * layer's size by onSizeChanged, and every element holds the same Rect.
 */
package app.sticker

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.hypot

/**
 * The layer over the pages that holds the movable elements (OverlayElement: signatures). A touch
 * on an element selects it; one finger moves it (OverlayGestureListener), a drag of its corner
 * handle scales it, two fingers move, scale and turn it (OverlayTransformListener). Touches
 * elsewhere go on to the pages below. bounds is the layer's size, the elements' containerBounds.
 */
open class PageContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Of these modes, onTouchEvent itself sets NONE, SELECT, SELECTED_CLICK_OR_MOVE and
     * ICON_SCALE.
     */
    enum class TouchMode {
        NONE, SELECT, SELECTED_CLICK_OR_MOVE, MOVE, ICON_SCALE, DOUBLE_FINGER_SCALE_AND_ROTATE
    }

    /** Told of the selected element's changes. */
    interface SelectionListener {
        fun onElementSelected(element: OverlayElement?)

        fun onElementMoved(element: OverlayElement?)

        fun onScaleStart()

        fun onScaleEnd()
    }

    /**
     * A single Rect shared by reference as every element's containerBounds, so a resize reaches
     * all of them without reassigning anything.
     */
    @JvmField
    val bounds = Rect()

    @JvmField
    var mode = TouchMode.NONE

    /**
     * A HashSet, so listeners have no order and a listener added twice is held once.
     */
    @JvmField
    val selectionListeners = HashSet<SelectionListener>()

    @JvmField
    var selectedElement: OverlayElement? = null

    /** Set while two fingers scale the selected element. */
    @JvmField
    var scaling = false

    @JvmField
    var multiTouchEnabled = true

    /**
     * The order is the stacking order for hit tests: the element added last wins a touch that
     * falls on several.
     */
    val elements = ArrayList<OverlayElement>()
    private val gestures = GestureDetector(context, OverlayGestureListener(this))
    private val transform = TransformGestureDetector(OverlayTransformListener(this))
    /**
     * The finger's distance from the selected element's center at the last handle event; each move
     * scales the element by the ratio of the new distance to this one.
     */
    private var handleDistance = 0f

    init {
        viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(this))
    }

    fun getSelectElement(): OverlayElement? = selectedElement

    fun getMEditorRect(): Rect = bounds

    /** Puts the element on the layer, selected when asked; once laid out it shows (DelayedShowTask). */
    fun addElement(element: OverlayElement, select: Boolean) {
        // Shares the layer's Rect, so the element follows later resizes.
        element.containerBounds = bounds
        elements.add(element)
        element.attach(this)
        if (select) selectElement(element)
        // Posted, so it runs after the current message, such as a pending layout. An element that
        // is not a DecoratedElement is passed as null.
        post(DelayedShowTask(true, element as? DecoratedElement, this))
    }

    fun removeElements() {
        // Each element is detached before the list is cleared.
        elements.forEach { it.detach() }
        elements.clear()
        // Cleared without calling deselect.
        selectedElement = null
    }

    private fun selectElement(element: OverlayElement?) {
        // Picking the element that is already selected does nothing; passing null deselects the
        // current element.
        if (element === selectedElement) return
        selectedElement?.deselect()
        selectedElement = element
        element?.select()
    }

    /** Whether the touch is a drag of the selected element's corner handle (which scales it, not moves it). */
    fun isEventInside(event: MotionEvent): Boolean = mode == TouchMode.ICON_SCALE

    /** Flings leave the elements where they are. */
    @Suppress("UNUSED_PARAMETER")
    fun handleFling(event: MotionEvent): Boolean = false

    /** The selected element's views follow its new place, size and angle. */
    fun resetGesture() {
        selectedElement?.updateView()
    }

    /**
     * Calls select again even when the element is already selected, which selectElement's guard
     * would skip, and then redraws it.
     */
    fun refreshSelection() {
        selectedElement?.let {
            it.select()
            it.updateView()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // bounds is always (0, 0, w, h), in the layer's own coordinates.
        bounds.set(0, 0, w, h)
        elements.forEach { it.updateView() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Every new gesture starts with scaling cleared.
            scaling = false
            val selected = selectedElement
            val b = selected?.bounds
            // The handle is checked before any element hit, so a touch within DECORATION_SIZE of
            // the selected element's bottom-right corner scales it even when another element lies
            // under the finger. With the corner at (300, 400), a touch at (290, 390) is about 14.1
            // px away.
            mode = if (b != null && hypot(event.x - b.right, event.y - b.bottom) < DecoratedElement.DECORATION_SIZE) {
                handleDistance = hypot(event.x - b.centerX(), event.y - b.centerY())
                TouchMode.ICON_SCALE
            } else {
                // Uses each element's touchBounds, not its bounds, and takes the topmost match.
                val hit = elements.lastOrNull { it.containsPoint(event.x, event.y, it.touchBounds) }
                if (hit == null) TouchMode.NONE else if (hit === selected) TouchMode.SELECTED_CLICK_OR_MOVE else TouchMode.SELECT
            }
            // Repeats the same topmost search to find the element to select.
            if (mode == TouchMode.SELECT) selectElement(elements.last { it.containsPoint(event.x, event.y, it.touchBounds) })
            // Returning false leaves ACTION_DOWN unconsumed, so Android sends the rest of this
            // gesture to the views below instead.
            if (mode == TouchMode.NONE) return false
            selectedElement?.onTouchDown()
        }
        // Distance ratio: if the handle started 100 px from the center and moves to 120 px, the
        // element scales by 1.2, and 120 becomes the base for the next move. The angle passed is
        // 0, so the handle never turns the element.
        if (mode == TouchMode.ICON_SCALE && event.actionMasked == MotionEvent.ACTION_MOVE) {
            selectedElement?.let {
                val b = it.bounds
                val distance = hypot(event.x - b.centerX(), event.y - b.centerY())
                // A zero base, from a touch exactly at the center, skips the division.
                if (handleDistance > 0f) it.applyScaleRotate(0f, distance / handleDistance)
                handleDistance = distance
            }
        }
        // Sees every event, so two fingers can transform the element in any mode that was accepted
        // on down.
        transform.onTouchEvent(event)
        // The GestureDetector sees only single-pointer events, so two-finger moves never reach its
        // scroll handling.
        if (event.pointerCount == 1) gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            selectedElement?.onTouchUp()
            mode = TouchMode.NONE
        }
        // Runs after every event, so the views always follow the element's latest state.
        resetGesture()
        return true
    }
}
