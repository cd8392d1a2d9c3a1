/*
 * Turns fling and scroll callbacks into page container actions. Flings go to the container
 * unchanged. A scroll for which isEventInside is true is consumed with no other effect. Otherwise,
 * in the select modes it notifies listeners of a selection, and in MOVE mode it moves the selected
 * element by the scroll distance and notifies them of a move. Both paths reset the gesture and
 * switch the mode to MOVE, so the following scrolls of the gesture take the move path.
 */
package app.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PageContainer overlay;

    public OverlayGestureListener(PageContainer pageContainer) {
        this.overlay = pageContainer;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, @NotNull MotionEvent motionEvent2, float velocityX, float velocityY) {
        return this.overlay.handleFling(motionEvent2);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, @NotNull MotionEvent motionEvent2, float distanceX, float distanceY) {
        float[] distances = {distanceX, distanceY};
        PageContainer pageContainer = this.overlay;
        if (pageContainer.isEventInside(motionEvent2)) {
            return true;
        }
        PageContainer.TouchMode mode = pageContainer.mode;
        PageContainer.TouchMode selectedClickOrMove = PageContainer.TouchMode.SELECTED_CLICK_OR_MOVE;
        if (mode == selectedClickOrMove || mode == PageContainer.TouchMode.SELECT || mode == PageContainer.TouchMode.MOVE) {
            HashSet<PageContainer.SelectionListener> listeners = pageContainer.selectionListeners;
            PageContainer.TouchMode currentMode = pageContainer.mode;
            if (currentMode == selectedClickOrMove || currentMode == PageContainer.TouchMode.SELECT) {
                for (PageContainer.SelectionListener listener : listeners) {
                    if (listener != null) {
                        // A listener that throws is caught, so the remaining listeners are still
                        // notified.
                        try {
                            listener.onElementSelected(pageContainer.getSelectElement());
                        } catch (Exception e) {
                            System.out.println();
                        }
                    }
                }
            } else {
                float dx = distances[0];
                float dy = distances[1];
                OverlayElement overlayElement = pageContainer.selectedElement;
                if (overlayElement != null) {
                    // The scroll distance is the previous position minus the current one, so it is
                    // negated: dragging right by 15 px gives distanceX -15, and translateX grows
                    // by 15.
                    overlayElement.translateX += -dx;
                    overlayElement.translateY += -dy;
                }
                for (PageContainer.SelectionListener listener : listeners) {
                    if (listener != null) {
                        try {
                            listener.onElementMoved(pageContainer.getSelectElement());
                        } catch (Exception e) {
                            System.out.println();
                        }
                    }
                }
            }
            pageContainer.resetGesture();
            // With this switch, the first scroll of a select gesture only notifies a selection,
            // and the scrolls after it move the element.
            pageContainer.mode = PageContainer.TouchMode.MOVE;
            return true;
        }
        // Other modes leave the event unconsumed.
        return false;
    }
}
