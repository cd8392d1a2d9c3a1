/*
 * Routes each touch on the page reader. A set touch listener may take it first. Otherwise pinch
 * zoom runs through ScaleGestureDetector, then one-finger selection in Selecting mode, and last
 * GestureDetector, which turns the rest into scrolls, flings and taps. The mode decides what acts:
 * scrolling and flinging work only in Viewing, selection only in Selecting, and zoom in every
 * mode. Lifting or cancelling a touch ends any selection and settles the pages unless flinging is
 * set.
 */
package pdfview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.artifex.mupdf.fitz.Point;

import app.compat.DeferredAction;

/**
 * The reader view with a mode: viewing (one finger scrolls and flings), selecting text (one finger
 * selects on a page) or drawing (touches go to the touch listener). Two fingers zoom in every mode.
 * The gesture callbacks (onDown, onSingleTapUp, onScroll, onFling, the scale ones) and the hooks
 * below may be overridden.
 */
public class ViewMode extends ReaderView implements ScaleGestureDetector.OnScaleGestureListener {
    public static int viewType;

    public enum ViewModeKind {
        Viewing, Selecting, Drawing
    }

    private ViewModeKind mode = ViewModeKind.Viewing;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private View.OnTouchListener touchListener;
    /** The page of the selection under way or made last. */
    private PageView selectView;
    private Point selectStart;
    private boolean selecting;

    public ViewMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener forwards to the view's own public methods rather than acting inline, so a
        // subclass that overrides onDown, onScroll and the rest changes what the detector does.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return ViewMode.this.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return ViewMode.this.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector reports this only after the double-tap timeout passes with no
                // second tap.
                onContentTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return ViewMode.this.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return ViewMode.this.onFling(e1, e2, velocityX, velocityY);
            }
        });
        scaling = new ScaleGestureDetector(context, this);
    }

    public void setMode(ViewModeKind kind) {
        mode = kind;
        // Leaving Selecting unloads nothing. Pages shown now load their text here, and pages laid
        // out later load it in pageAdded.
        if (kind == ViewModeKind.Selecting) {
            for (PageView page : getDisplayPages()) {
                page.loadText();
            }
        }
    }

    public ViewModeKind getMode() {
        return mode;
    }

    /** Gets every touch first; when it consumes one, the view does nothing more with it. */
    public void setTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    public View getLastSelectView() {
        return selectView;
    }

    /** Called when the user touches the view. */
    protected void onUserInteraction() {
    }

    /** Called on a single tap (not the first tap of a double tap). */
    protected void onContentTap() {
    }

    /** Whether one finger may scroll the pages now. */
    protected boolean canScroll() {
        return true;
    }

    /** Called with true when a text selection starts, with false when the finger lifts. */
    protected void onSelecting(boolean closing) {
    }

    @Override
    void pageAdded(PageView view) {
        if (mode == ViewModeKind.Selecting) {
            view.loadText();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Runs before the touch listener, so even a touch the listener consumes counts as an
            // interaction.
            onUserInteraction();
        }
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        // Fed first so that isInProgress reflects this event when selection and scrolling check it
        // below.
        scaling.onTouchEvent(event);
        // A second finger or an active pinch skips selection, so zooming never stretches the
        // selection.
        if (mode == ViewModeKind.Selecting && !scaling.isInProgress() && event.getPointerCount() == 1) {
            select(event);
        }
        // Runs after selection. On ACTION_UP its onFling has already run by the time the check
        // below reads flinging.
        gestures.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (selecting) {
                selecting = false;
                onSelecting(false);
            }
            if (!flinging) {
                settle();
            }
        }
        // Always true, so the view keeps getting the rest of each gesture even when nothing acted
        // on its down event.
        return true;
    }

    private void select(MotionEvent event) {
        PointF point = toContentPoint(event.getX(), event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down outside every page clears selectStart, so the moves of that touch select
            // nothing. selectView keeps the last page.
            View view = findPageAt((int) event.getX(), (int) event.getY());
            if (view instanceof PageView) {
                if (selectView != null && selectView != view) {
                    selectView.clearSelection();
                }
                selectView = (PageView) view;
                selectView.loadText();
                // Stored in page coordinates: the touch is mapped to content space first, then
                // into the page's own space.
                selectStart = selectView.toPagePoint(point.x, point.y);
            } else {
                selectStart = null;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selectStart != null) {
            // onSelecting(true) fires once per drag, on its first move rather than on the down, so
            // a tap without moving never reports a selection.
            if (!selecting) {
                selecting = true;
                onSelecting(true);
            }
            // Each move selects again from the fixed start to the current point rather than adding
            // to the previous range.
            selectView.select(selectStart, selectView.toPagePoint(point.x, point.y));
        }
    }

    public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        flinging = false;
        return true;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mode == ViewModeKind.Viewing && !scaling.isInProgress() && canScroll()) {
            // distanceX is the last x minus the current one, so dragging left gives a positive
            // value and scrolls right. Fractions are rounded, so 2.5 becomes 3.
            scrollBy(Math.round(distanceX), Math.round(distanceY));
        }
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mode == ViewModeKind.Viewing && !scaling.isInProgress() && canScroll()) {
            fling(velocityX, velocityY);
        }
        return true;
    }

    /** Renderings at the old zoom are dropped (DeferredAction case 5 cancels the page views). */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        post(new DeferredAction(this, 5));
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is relative to the previous scale event: for example, 1.05 enlarges by five
        // percent around the fingers' focus point.
        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
