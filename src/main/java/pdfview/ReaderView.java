/*
 * Lays the document out once at zoom 1, in starts and heights (page tops and heights in pixels for
 * the current view size). These are multiplied by scale wherever a page's place, the content size
 * or a scroll limit is needed. Every scroll goes through scrollTo, which clamps to the content and
 * runs updatePages, and that keeps PageViews only for the visible pages plus one on each side.
 * Flings are stepped in computeScroll, and every way of coming to rest ends in settle.
 */
package pdfview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pagebar.PageBarView;

/**
 * The paging view of the reader: the pages of a PageNavigator one under the other, each as wide as
 * this view at zoom 1, with a gap between them. It scrolls with the View scroll position, over
 * content laid out at the zoom factor (scale, 1 to 5). Only the pages on screen and their
 * neighbours have a PageView; childViews holds the page views it has made, by page index.
 */
public class ReaderView extends FrameLayout implements PageNavigator.PageListener {
    /**
     * zoomBy keeps scale between 1 and this value.
     */
    private static final float MAX_SCALE = 5f;

    /**
     * Keys are page indices from 0; only updatePages adds entries and only removePage removes
     * them, so every value is a PageView.
     */
    public final SparseArray<View> childViews = new SparseArray<>();
    /** Pages side by side: never here, the pages are laid out in a column. */
    public final boolean horizontal = false;
    /** Runs the flings. */
    public final Scroller scroller;
    /** Set while the bars are hidden: the page scroll bar then does not move the pages. */
    public final AtomicBoolean scrollLocked = new AtomicBoolean();
    /** Set while the page scroll bar is dragged: the pages are not rendered sharp meanwhile. */
    public boolean dragging;
    /** Page by page (the reader's read mode): scrolling comes to rest at the top of a page, a fling
     * turns one page. */
    public boolean toggled;
    /** A vertical shift of the pages (px, down) still to be applied at the next layout. */
    public float scrollOffset;

    protected PageNavigator navigator;
    private PageBarView scrollHandler;
    private float scale = 1f;
    /**
     * Index of the page at the middle of the screen; -1 until updatePages first finds one.
     */
    private int current = -1;
    /**
     * A page asked for before the first layout; onLayout scrolls to it and resets this to -1.
     */
    private int pendingPage = -1;
    /**
     * Set while computeScroll is stepping the Scroller's fling.
     */
    boolean flinging;
    /** The layout at zoom 1, made for a view of layoutWidth x layoutHeight: top and size of each
     * page. */
    private int[] starts;
    private int[] heights;
    /**
     * The view size the layout was made for; when either dimension changes, onLayout makes the
     * layout again.
     */
    private int layoutWidth;
    private int layoutHeight;
    private final int gap;

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // 8 dp in pixels, for example 24 px at density 3.
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** Shows the document from its first page. */
    public void setNavigator(PageNavigator navigator) {
        // Unregisters from the old document so its page changes no longer reach this view.
        if (this.navigator != null) {
            this.navigator.removePageListener(this);
        }
        // The page views belong to the old document, so all of them are dropped. Nulling starts
        // makes scrollTo skip updatePages until onLayout has made the new layout.
        removePages();
        starts = null;
        current = -1;
        scale = 1f;
        // super.scrollTo skips the clamping and the page update, neither of which has a layout to
        // work from yet.
        super.scrollTo(0, 0);
        this.navigator = navigator;
        navigator.addPageListener(this);
        // The new layout is made in onLayout, where the view's size is known.
        requestLayout();
        setupReader();
    }

    /** Called when a document has been set. */
    protected void setupReader() {
    }

    /** Called when another page becomes the current one; number counts from 1. */
    protected void onPageSelected(int number) {
    }

    /** Called when scrolling or zooming has come to rest. */
    protected void onScrollIdle() {
    }

    /** Called when a page view has been laid out anew (content coordinates), e.g. after a zoom. */
    protected void onChildTransformed(View v, float left, float top, float right, float bottom) {
    }

    public int getPageCount() {
        return navigator == null ? 0 : navigator.pageCount;
    }

    public float getScale() {
        return scale;
    }

    /** Reads the size of every page, so that the layout is quick; may run off the main thread. */
    public void prepareScroll() {
        PageNavigator nav = navigator;
        // getPageSize caches each size in the navigator, so makeLayout can later read the sizes
        // without loading pages.
        for (int i = 0; nav != null && i < nav.pageCount; i++) {
            nav.getPageSize(i);
        }
    }

    public void setScrollHandler(PageBarView bar) {
        bar.setupLayout(this);
        scrollHandler = bar;
        bar.setBarTop(getScrollProgress());
    }

    /** Shows or hides the page scroll bar. */
    public void setVisibility(boolean visible) {
        if (scrollHandler != null) {
            scrollHandler.setVisibility(visible);
        }
    }

    public List<PageView> getDisplayPages() {
        List<PageView> pages = new ArrayList<>();
        for (int i = 0; i < childViews.size(); i++) {
            pages.add((PageView) childViews.valueAt(i));
        }
        return pages;
    }

    public View getDisplayedView() {
        // With current at -1, get returns null.
        return childViews.get(current);
    }

    public int getDisplayedViewIndex() {
        // 0 until a page has become current.
        return Math.max(current, 0);
    }

    /** Scrolls to the start of the page (index from 0). */
    public void setDisplayedViewIndex(int index) {
        if (index < 0 || index >= getPageCount()) {
            return;
        }
        // Before the first layout there are no page tops, so the request waits in pendingPage.
        if (starts == null) {
            pendingPage = index;
            return;
        }
        // For example, a page starting at 1422 scrolls to 2844 at scale 2, clamped to the scroll
        // range; settle then renders the pages and, in page-by-page mode, snaps.
        scrollTo(getScrollX(), Math.round(starts[index] * scale));
        settle();
    }

    /** Scrolls to a point of the document, 0 (start) to 1 (end), while the scroll bar is dragged. */
    public void dragToProgress(float progress) {
        // dragging stays set after this call; while set, the bar is not moved by the scroll and
        // pages are not rendered sharp.
        dragging = true;
        scroller.forceFinished(true);
        setScrollProgress(progress);
    }

    /** Scrolls to a point of the document, 0 (start) to 1 (end). */
    public void setScrollProgress(float progress) {
        // For example, with content 10000 px high and a view 2000 px high the range is 8000, so
        // progress 0.25 scrolls to 2000; values outside 0 to 1 are clamped first.
        scrollTo(getScrollX(), Math.round(Math.max(0f, Math.min(1f, progress)) * maxScroll(false)));
    }

    private float getScrollProgress() {
        int max = maxScroll(false);
        // Content no taller than the view gives 0 instead of dividing by zero.
        return max == 0 ? 0f : (float) getScrollY() / max;
    }

    /** Renders sharp what the pages on screen miss, e.g. after a drag of the scroll bar. */
    public void refreshPage() {
        for (PageView page : getDisplayPages()) {
            // update skips whatever is already rendered.
            page.update();
        }
    }

    /** Renders the pages on screen anew. */
    public void refreshPages() {
        for (PageView page : getDisplayPages()) {
            // refresh drops the patch and renders entire again on every page.
            page.refresh();
        }
    }

    @Override
    public void onPageChanged(int page) {
        // notifyPageChanged may run on any thread, so the lookup is posted to the UI thread, where
        // childViews is used. A page without a view is skipped and is rendered when it comes on
        // screen.
        post(() -> {
            View view = childViews.get(page);
            if (view instanceof PageView) {
                ((PageView) view).refresh();
            }
        });
    }

    /** The page view at a point of this view, or null. */
    public View findPageAt(int x, int y) {
        // The page views are laid out in content coordinates, so the scroll is added first; the
        // right and bottom edges are exclusive.
        int cx = x + getScrollX();
        int cy = y + getScrollY();
        for (int i = 0; i < childViews.size(); i++) {
            View v = childViews.valueAt(i);
            if (cx >= v.getLeft() && cx < v.getRight() && cy >= v.getTop() && cy < v.getBottom()) {
                return v;
            }
        }
        return null;
    }

    /** A point of this view in content coordinates (those the page views are laid out in). */
    public PointF toContentPoint(float x, float y) {
        return new PointF(x + getScrollX(), y + getScrollY());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers; the page views are measured in layoutPages and
        // updatePages instead.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // There is nothing to lay out without a document or before the view has a size.
        if (navigator == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Page heights depend on the view's width, so a new view size needs a new zoom-1 layout.
        if (starts == null || layoutWidth != getWidth() || layoutHeight != getHeight()) {
            makeLayout();
        }
        layoutPages();
        // Applies a pending shift. The cast drops the fraction (12.7 becomes 12), and a positive
        // scrollOffset lowers scrollY, which moves the pages down.
        int shift = (int) scrollOffset;
        scrollOffset = 0;
        scrollTo(getScrollX(), getScrollY() - shift);
        // Runs after the layout, so starts exists and setDisplayedViewIndex can scroll.
        if (pendingPage >= 0) {
            int page = pendingPage;
            pendingPage = -1;
            setDisplayedViewIndex(page);
        }
    }

    private void makeLayout() {
        // The page views were built for the old width, so all of them are dropped; updatePages
        // makes them again.
        removePages();
        layoutWidth = getWidth();
        layoutHeight = getHeight();
        int count = navigator.pageCount;
        starts = new int[count];
        heights = new int[count];
        int position = 0;
        for (int i = 0; i < count; i++) {
            PointF size = navigator.getPageSize(i);
            // Every page is as wide as the view. For example, a width of 1080 and a 612 x 792 page
            // give round(1080 * 792 / 612) = 1398, so with a 24 px gap the next page starts at
            // 1422.
            heights[i] = Math.round(layoutWidth * size.y / size.x);
            starts[i] = position;
            position += heights[i] + gap;
        }
    }

    private void pageRect(int i, Rect out) {
        // Scaled from the zoom-1 layout: at scale 2 a page starting at 1422 begins at 2844, and it
        // is 2160 px wide for a 1080 px view.
        int top = Math.round(starts[i] * scale);
        out.set(0, top, Math.round(layoutWidth * scale), top + Math.round(heights[i] * scale));
    }

    private int contentSize(boolean alongX) {
        if (starts == null || starts.length == 0) {
            return 0;
        }
        int last = starts.length - 1;
        // The height ends at the bottom of the last page, with no gap after it; a document with no
        // pages or no layout gives 0.
        return Math.round((alongX ? layoutWidth : starts[last] + heights[last]) * scale);
    }

    private int maxScroll(boolean alongX) {
        // Never below 0, so content smaller than the view cannot be scrolled.
        return Math.max(0, contentSize(alongX) - (alongX ? getWidth() : getHeight()));
    }

    /** Lays the page views out at the current zoom. */
    private void layoutPages() {
        Rect r = new Rect();
        for (int i = 0; i < childViews.size(); i++) {
            View v = childViews.valueAt(i);
            pageRect(childViews.keyAt(i), r);
            // EXACTLY fixes each page view at its scaled size, which is how a zoomed page becomes
            // wider than its baseWidth.
            v.measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
            v.layout(r.left, r.top, r.right, r.bottom);
            onChildTransformed(v, r.left, r.top, r.right, r.bottom);
        }
    }

    /** Keeps the scroll position inside the content, then updates the pages. */
    @Override
    public void scrollTo(int x, int y) {
        // Each axis is clamped to the range 0 to maxScroll; the Scroller, zoomBy and the page
        // setters all scroll through this method.
        super.scrollTo(Math.max(0, Math.min(x, maxScroll(true))), Math.max(0, Math.min(y, maxScroll(false))));
        // Without a layout only the scroll position changes.
        if (starts != null) {
            updatePages();
        }
    }

    /** Makes the page views of the pages on screen and their neighbours, drops the others. */
    private void updatePages() {
        int viewStart = getScrollY();
        int viewSize = getHeight();
        int first = -1;
        int last = -1;
        int center = -1;
        Rect r = new Rect();
        for (int i = 0; i < starts.length; i++) {
            pageRect(i, r);
            // Each page counts together with the gap after it, so a gap on screen keeps the page
            // above it.
            int end = r.bottom + Math.round(gap * scale);
            if (end > viewStart && r.top < viewStart + viewSize) {
                first = first < 0 ? i : first;
                last = i;
            }
            // The current page is the first one whose end lies below the middle of the screen. For
            // example, with a view 2000 high at scrollY 1300 and pages 1398 high with 24 px gaps
            // at scale 1, page 0 ends at 1422, before the middle at 2300, so page 1 is current.
            // Pages 0 to 2 overlap the screen, and views are kept for pages 0 to 3.
            if (center < 0 && viewStart + viewSize / 2 < end) {
                center = i;
            }
        }
        // When no page is on screen, for example in a document with no pages, nothing changes.
        if (first < 0) {
            return;
        }
        // When the middle of the screen is below all pages, the last page is current.
        center = center < 0 ? starts.length - 1 : center;
        // One extra page on each side is kept so that it is ready before it scrolls in.
        first = Math.max(0, first - 1);
        last = Math.min(starts.length - 1, last + 1);
        // Runs backwards because removePage deletes from childViews, which would shift the indices
        // still to be visited.
        for (int i = childViews.size() - 1; i >= 0; i--) {
            int page = childViews.keyAt(i);
            if (page < first || page > last) {
                removePage(page);
            }
        }
        for (int i = first; i <= last; i++) {
            if (childViews.get(i) == null) {
                // baseWidth and baseHeight are the zoom-1 size, so the page's entire bitmap is
                // rendered at that size whatever the zoom.
                PageView view = new PageView(getContext(), navigator, i, navigator.getPageSize(i).x, layoutWidth, heights[i]);
                childViews.put(i, view);
                // With preventRequestLayout true the child is added without asking for another
                // layout pass, so it is measured and laid out right here.
                addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
                pageRect(i, r);
                view.measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
                view.layout(r.left, r.top, r.right, r.bottom);
                // Starts rendering the new page at once.
                view.update();
                pageAdded(view);
            }
        }
        invalidate();
        // onPageSelected gets the number counted from 1, and is called only when the current page
        // changes.
        if (center != current) {
            current = center;
            onPageSelected(center + 1);
        }
        // While the bar is dragged it sets the scroll itself, so it is not moved back from here.
        if (scrollHandler != null && !dragging) {
            scrollHandler.setBarTop(getScrollProgress());
        }
    }

    /** Called when a page view has been made. */
    void pageAdded(PageView view) {
    }

    private void removePage(int page) {
        PageView view = (PageView) childViews.get(page);
        childViews.remove(page);
        // Cancels the page's scope, so its renders and text load stop.
        view.release();
        removeViewInLayout(view);
    }

    private void removePages() {
        while (childViews.size() > 0) {
            // keyAt(0) is read again on each pass because every removal shifts the array.
            removePage(childViews.keyAt(0));
        }
    }

    /** Zooms by factor about a point of this view. */
    void zoomBy(float factor, float focusX, float focusY) {
        // For example, scale 4 times 1.5 is clamped to 5. When the zoom is unchanged or there is
        // no layout, nothing moves.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (next == scale || starts == null) {
            return;
        }
        float ratio = next / scale;
        scale = next;
        // Keeps the content under the focus point in place. For example, going from scale 1 to 2
        // with scrollY 1000 and focusY 500, content point 1500 becomes 3000, minus 500 gives 2500.
        int x = Math.round((getScrollX() + focusX) * ratio - focusX);
        int y = Math.round((getScrollY() + focusY) * ratio - focusY);
        // scale is already updated, so the pages are laid out first; scrollTo then clamps to the
        // zoomed content and updatePages adds any new views at the new size.
        layoutPages();
        scrollTo(x, y);
    }

    void fling(float velocityX, float velocityY) {
        if (toggled && starts != null) {
            // Turns from the page at the top: forward to the next one, back to its own top (or the
            // one before when already there).
            int first = 0;
            // Finds the last page whose scaled top is at or above the scroll position, that is,
            // the page at the top of the screen.
            while (first + 1 < starts.length && Math.round(starts[first + 1] * scale) <= getScrollY()) {
                first++;
            }
            // A negative velocityY (finger moving up) goes forward. For example, at scale 1 with
            // starts 0, 1422 and 2844 and scrollY 1500, page 1 is at the top, and a backward fling
            // goes to 1422, its own top, since 1422 is less than 1500.
            int page = velocityY < 0 ? first + 1 : Math.round(starts[first] * scale) < getScrollY() ? first : first - 1;
            // Clamped to the first and last page.
            setDisplayedViewIndex(Math.max(0, Math.min(starts.length - 1, page)));
            return;
        }
        // The velocities are negated because a finger moving up scrolls the content down; the
        // fling is bounded by the scroll range.
        scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY, 0, maxScroll(true), 0, maxScroll(false));
        flinging = true;
        // Makes the next frame call computeScroll.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // A shift set while a layout already exists is applied on the next frame, not only at the
        // next layout.
        if (scrollOffset != 0 && starts != null) {
            int shift = (int) scrollOffset;
            scrollOffset = 0;
            scrollTo(getScrollX(), getScrollY() - shift);
        }
        if (!flinging) {
            return;
        }
        // computeScrollOffset returns false once the fling has finished, and the view then
        // settles.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            flinging = false;
            settle();
        }
    }

    /** Scrolling has come to rest: renders the pages sharp, lets the scroll bar hide later. */
    void settle() {
        // The top of the current page at this zoom; without a layout or a current page it is the
        // present position, so nothing snaps.
        int top = starts == null || current < 0 ? getScrollY() : Math.round(starts[current] * scale);
        // In page-by-page mode, coming to rest ends at the top of the current page, except while
        // the scroll bar is dragged.
        if (toggled && !dragging && top != getScrollY()) {
            scrollTo(getScrollX(), top);
        }
        // Renders what the new position still lacks.
        refreshPage();
        if (scrollHandler != null) {
            scrollHandler.show();
        }
        onScrollIdle();
    }
}
