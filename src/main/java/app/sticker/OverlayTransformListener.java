/*
 * Applies two-finger transforms from the transform detector to the container's selected element.
 * Each move adds the change in focus point to the element's translation, skipping the first move
 * after every begin. Scale events are handled only when multi-touch is enabled. The first one
 * switches the container to the scale-and-rotate mode, applies the change through onScaleRotate,
 * notifies onScaleStart and sets scaling; each later one applies the change through
 * applyScaleRotate and notifies onScaleEnd. Both paths reset the container's gesture first.
 */
package app.sticker;

public final class OverlayTransformListener extends TransformGestureDetector.SimpleListener {
    public final PageContainer overlay;
    public boolean ignoreNextMove;

    public OverlayTransformListener(PageContainer pageContainer) {
        this.overlay = pageContainer;
    }

    @Override
    public final void onMove(TransformGestureDetector detector) {
        // The first move after onBegin is dropped, so only focus changes between later moves are
        // added; onEnd clears the flag when no move arrived.
        if (this.ignoreNextMove) {
            this.ignoreNextMove = false;
            return;
        }
        OverlayElement element = this.overlay.getSelectElement();
        if (element != null) {
            // Example: the focus moving from (100,200) to (110,195) moves the element by (10,-5).
            float dx = detector.focusX - detector.previousFocusX;
            float dy = detector.focusY - detector.previousFocusY;
            element.translateX += dx;
            element.translateY += dy;
        }
    }

    @Override
    public final void onBegin() {
        this.ignoreNextMove = true;
    }

    @Override
    public final void onEnd() {
        this.ignoreNextMove = false;
    }

    @Override
    public final void onScale(TransformGestureDetector detector) {
        if (this.overlay.multiTouchEnabled) {
            PageContainer pageContainer = this.overlay;
            if (pageContainer.scaling) {
                // Angle and scale are deltas from the previous event, applied on top of the
                // element's current values.
                float rotationDelta = detector.currentAngle - detector.previousAngle;
                float scaleFactor = detector.getScaleFactor();
                OverlayElement overlayElement = pageContainer.selectedElement;
                if (overlayElement != null) {
                    overlayElement.applyScaleRotate(rotationDelta, scaleFactor);
                }
                this.overlay.resetGesture();
                // Listeners get onScaleEnd on every scale event after the first, for as long as
                // scaling stays true.
                for (PageContainer.SelectionListener listener : this.overlay.selectionListeners) {
                    if (listener != null) {
                        try {
                            this.overlay.getSelectElement();
                            listener.onScaleEnd();
                        } catch (Exception e) {
                            System.out.println();
                        }
                    }
                }
                return;
            }
            float rotationDelta2 = detector.currentAngle - detector.previousAngle;
            float scaleFactor2 = detector.getScaleFactor();
            this.overlay.mode = PageContainer.TouchMode.DOUBLE_FINGER_SCALE_AND_ROTATE;
            OverlayElement overlayElement2 = this.overlay.selectedElement;
            if (overlayElement2 != null) {
                overlayElement2.onScaleRotate(rotationDelta2, scaleFactor2);
            }
            this.overlay.resetGesture();
            for (PageContainer.SelectionListener listener : this.overlay.selectionListeners) {
                if (listener != null) {
                    try {
                        this.overlay.getSelectElement();
                        listener.onScaleStart();
                    } catch (Exception e) {
                        System.out.println();
                    }
                }
            }
            // Set after onScaleStart has been sent, so the next scale event takes the branch
            // above.
            this.overlay.scaling = true;
        }
    }
}
