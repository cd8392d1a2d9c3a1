/*
 * Draws a draggable page scroll thumb beside a ReaderView and turns its position into reading
 * progress. The thumb runs along the right edge, along the left edge under RTL, or along the
 * bottom for horizontal readers. setupLayout must run first: it attaches the view to the reader's
 * parent and stores readerView, which several other methods use without a null check. setBarTop
 * places the thumb from a fraction and slides it in, and touches drag it and report progress to
 * the reader. show and reset queue message 1 on a handler built with this view as its callback,
 * and onHideTimeout slides the thumb out of sight.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import pdfview.ReaderView;

import messaging.WeakCallbackHandler;

import tasks.SchedulerTask;

import pagebar.PageBarView;

import android.support.v4.media.MediaHelper;

import androidx.appcompat.content.res.AppCompatResources;

public final class PageScrollBar extends AppCompatImageView implements PageBarView, WeakCallbackHandler.MessageCallback {
    /**
     * Last page passed to setPageNum, used to skip display changes that would not change anything.
     */
    public int pageNum;

    /**
     * Thumb position scaled to the thumb's own length; dividing it by the thumb's height (or
     * width) gives the progress fraction sent to the reader.
     */
    public float scrollOffset;

    /**
     * Distance between the finger and the thumb's leading edge at press time, so a drag does not
     * make the thumb jump to the finger.
     */
    public float touchOffset;

    public ReaderView readerView;

    public final WeakCallbackHandler handler;

    public final Context context;

    @Override
    public void setPageNum(int pageNum) {
        if (pageNum == this.pageNum) {
            return;
        }
        this.pageNum = pageNum;
        this.readerView.setDisplayedViewIndex(pageNum);
    }

    @Override
    public void setVisibility(boolean visible) {
        // setBarTop slides the thumb in only while this flag is true.
        this.visible = visible;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, passed to the int overload inherited from
        // View.
        setVisibility(visible ? 0 : 4);
    }

    public boolean visible;
    /**
     * True once setBarTop has slid the thumb in; onHideTimeout animates only while it is set.
     */
    public boolean scrolling;
    /**
     * Last clamped position on each axis; only the field for the reader's orientation is updated.
     */
    public float barY;
    public float barX;

    public PageScrollBar(PDFReaderActivity activity) {
        super(activity);
        pageNum = 0;
        scrollOffset = 0.0F;
        handler = new WeakCallbackHandler<>(this);
        visible = true;
        scrolling = false;
        barY = 0.0F;
        barX = 0.0F;
        context = activity;
        // Starts invisible through the int overload, which leaves visible true so that a later
        // setBarTop can reveal the thumb.
        setVisibility(4);
    }

    @Override
    public float getBarTop() {
        return !this.readerView.horizontal ? this.getY() : this.getX();
    }

    @Override
    public void setupLayout(ReaderView readerView) {
        Drawable scrollerArrow = AppCompatResources.getDrawable(context, R.drawable.ks);
        // Without the drawable the view is neither attached nor bound to readerView.
        if (scrollerArrow == null) {
            return;
        }

        this.setImageDrawable(scrollerArrow);

        int alignRule;
        if (!readerView.horizontal) {
            boolean isRtl = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            if (isRtl) {
                alignRule = RelativeLayout.ALIGN_PARENT_LEFT;
                int w = scrollerArrow.getIntrinsicWidth();
                int h = scrollerArrow.getIntrinsicHeight();
                // The pivot sits at the drawable's centre, so the 180-degree flip for RTL happens
                // in place.
                this.setPivotX(w / 2.0f);
                this.setPivotY(h / 2.0f);
                this.setRotation(180.0f);
            } else {
                alignRule = RelativeLayout.ALIGN_PARENT_RIGHT;
            }
        } else {
            alignRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
            int w = scrollerArrow.getIntrinsicWidth();
            int h = scrollerArrow.getIntrinsicHeight();
            this.setPivotX(w / 2.0f);
            this.setPivotY(h / 2.0f);
            this.setRotation(90);
        }

        RelativeLayout.LayoutParams params = MediaHelper.newLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, alignRule);
        ((ViewGroup) readerView.getParent()).addView(this, params);
        // Stored only after attaching, so hide sees null until the view is really in the parent.
        this.readerView = readerView;
    }

    private float getParentSize() {
        // Length of the axis the thumb travels: the reader's width when horizontal, its height
        // otherwise.
        return readerView.horizontal ? readerView.getWidth() : readerView.getHeight();
    }

    @Override
    public void show() {
        // Restarting the timer means the thumb hides 2 seconds after the last show call, not the
        // first.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, 2000L);
    }

    @Override
    public void hide() {
        if (readerView != null) {
            ((ViewGroup) readerView.getParent()).removeView(this);
        }
    }

    @Override
    public void reset() {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        // Drops any delayed hide message and posts one at once, so only a single hide message is
        // pending.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void setBarTop(float positionFraction) {
        if (readerView != null) {
            // Example: fraction 0.25 over a 2000-pixel parent asks scrollToPosition for 500 and
            // moves the view too.
            scrollToPosition(getParentSize() * positionFraction, true);
        }
        if (visible) {
            // Slides in unless the thumb is already shown and marked scrolling; translationX 0
            // undoes the offset left by onHideTimeout, and the pending hide is cancelled.
            boolean isShowing = getVisibility() == View.VISIBLE && this.scrolling;

            if (!isShowing) {
                this.setVisibility(View.VISIBLE);
                handler.removeMessages(1);
                this.scrolling = true;
                this.animate()
                        .translationX(0.0f)
                        .setDuration(200L)
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
            }
        }
    }

    public void scrollToPosition(float y, boolean transition) {
        float h1;
        int h2;
        float height;
        // Non-finite positions return early, so they never reach setY or setX.
        if (Float.isInfinite(y) || Float.isNaN(y)) {
            return;
        }

        height = getParentSize();
        // onTouchEvent adds scrollOffset to its target, and it is taken off again here to get the
        // leading-edge position.
        y -= scrollOffset;
        // keep the bar inside the parent, leaving room for a 40dp bar
        if (y < 0) {
            y = 0;
        } else {
            // Example: with a 2000-pixel parent at density 2, 40dp is 80 pixels, so an input of
            // 1990 clamps to 1920.
            if (y > height - (int) TypedValue.applyDimension(1, 40.0f, context.getResources().getDisplayMetrics())) {
                y = height - (int) TypedValue.applyDimension(1, 40.0f, this.getContext().getResources().getDisplayMetrics());
            }
        }
        if (!this.readerView.horizontal) {
            barY = y;
            // Without transition only the stored position changes and the view stays put;
            // onTouchEvent passes false while the reader's scroll is locked.
            if (transition) {
                this.setY(y);
            }
        } else {
            barX = y;
            if (transition) {
                this.setX(y);
            }
        }

        if (!this.readerView.horizontal) {
            h1 = this.barY;
            h2 = this.getHeight();
        } else {
            h1 = this.barX;
            h2 = this.getWidth();
        }

        // At the very start the offset resets to 0, so the reported progress is exactly zero.
        if (h1 == 0) {
            scrollOffset = 0;
        } else {
            // Example: old offset 0 and a bar at 1000 in a 2000-pixel parent with bar height 100
            // give 1000 / 2000 * 100 = 50, which onTouchEvent divides by 100 for progress 0.5.
            scrollOffset = (h1 + scrollOffset) / getParentSize() * h2;
        }
    }

    @Override
    public void onHideTimeout(@Nullable Message msg) {
        // Only a thumb that was slid in is animated out. It moves by its own width, rightward
        // normally and leftward under RTL, then runs a SchedulerTask when the animation ends.
        if (this.scrolling) {
            boolean isRtl = this.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int targetX = isRtl ? -this.getWidth() : this.getWidth();

            this.animate()
                    .translationX(targetX)
                    .setDuration(200L)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new SchedulerTask(13, this, null))
                    .start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only once a reader with pages is bound; otherwise the default view
        // handling applies.
        if (this.readerView != null && this.readerView.getPageCount() > 0) {
            ReaderView view = this.readerView;
            if (!(view == null)) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN: {
                        Scroller scroller = view.scroller;
                        if (scroller != null) {
                            // Stops any fling in progress so it does not fight the drag, and the
                            // pending hide is cancelled while the finger is down.
                            scroller.forceFinished(true);
                        }
                        this.handler.removeMessages(1);
                        float rawPosition;
                        float barPosition;
                        if (!view.horizontal) {
                            rawPosition = event.getRawY();
                            barPosition = getY();
                        } else {
                            rawPosition = event.getRawX();
                            barPosition = getX();
                        }

                        // Example: thumb top 1000 and a press at raw Y 1030 give touchOffset 30; a
                        // move to 1230 then places the top at 1200.
                        this.touchOffset = rawPosition - barPosition;
                    }
                    // a press also moves the bar like a drag
                    case MotionEvent.ACTION_MOVE:
                        if (!this.readerView.horizontal) {
                            // The view moves only while scrolling isn't locked, but the progress
                            // is still passed to dragToProgress.
                            scrollToPosition(event.getRawY() - this.touchOffset + this.scrollOffset, !this.readerView.scrollLocked.get());
                            this.readerView.dragToProgress(this.scrollOffset / (float) this.getHeight());
                        } else {
                            scrollToPosition(event.getRawX() - this.touchOffset + this.scrollOffset, !this.readerView.scrollLocked.get());
                            this.readerView.dragToProgress(this.scrollOffset / (float) this.getWidth());
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The final progress is committed only when scrolling isn't locked.
                        if (!this.readerView.scrollLocked.get()) {
                            this.readerView.setScrollProgress(!this.readerView.horizontal ? this.scrollOffset / (float) this.getHeight() : this.scrollOffset / (float) this.getWidth());
                        }

                        // Restarts the 2-second hide timer and clears the reader's drag state
                        // before redrawing the page.
                        this.show();
                        view.dragging = false;
                        view.refreshPage();
                        return true;

                    default:
                        return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

}
