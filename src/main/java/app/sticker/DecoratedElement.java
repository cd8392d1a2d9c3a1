/*
 * Extends an overlay element with a separate frame view drawn around it. The frame is sized to the
 * scaled element plus a DECORATION_SIZE border on each side and the decoration margins. It is
 * shown on select, touch up, long press and showDecoration, and hidden with GONE on deselect.
 * updateView first lets the base class clamp the translation, then centres the frame on the same
 * point and copies the rotation. Touch bounds reach past the padded bounds by half a decoration
 * size, so touches on part of the border around the element still count as hits.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tasks.SchedulerTask;

import util.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public abstract class DecoratedElement extends OverlayElement {
    public final @NotNull Context context2;
    public DecorationView decorationView;
    /**
     * Static and shared by every instance, so changing it changes the frame size and touch area of
     * all decorated elements.
     */
    public static int DECORATION_SIZE = 84;
    public static int DEFAULT_PADDING = 40;

    public DecoratedElement(@NotNull Context context) {
        super(context);
        this.context2 = context;
        // Margins start at zero, so until they are set the frame is only the scaled element plus 2
        // * DECORATION_SIZE.
        this.decorationParams = new ViewGroup.MarginLayoutParams(0, 0);
        int dpToPx = DisplayUtils.dpToPx(5.0f);
        // Each construction overwrites the static default, then uses the same 5 dp value for both
        // paddings that the bounds rectangles are grown by.
        DEFAULT_PADDING = dpToPx;
        this.paddingRight = dpToPx;
        this.paddingLeft = dpToPx;
    }

    @NotNull
    public ViewGroup.MarginLayoutParams decorationParams;

    @Override
    public final void attach(PageContainer viewGroup) {
        super.attach(viewGroup);
        View view = this.view;
        if (view != null) {
            // Posted to the view's queue, so it runs later on the UI thread, not inside this
            // attach call.
            view.post(new SchedulerTask(6, this, null));
        }
    }

    @Override
    public final void detach() {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            // Removed before super.detach, which sets container to null and would leave no way to
            // reach the frame's parent.
            viewGroup.removeView(this.decorationView);
        }
        super.detach();
    }

    @Override
    public final void deselect() {
        this.selected = false;
        View view = this.decorationView;
        if (view != null) {
            // GONE, not INVISIBLE; the element's own view is left as it is, and the base deselect
            // is not called.
            view.setVisibility(8);
        }
    }

    @Override
    public void updateView() {
        ViewGroup.LayoutParams layoutParams;
        super.updateView();
        View view = this.decorationView;
        FrameLayout.LayoutParams layoutParams2 = null;
        if (view != null) {
            layoutParams = view.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        }
        if (layoutParams2 != null) {
            // Example: width 100, scale 1.5, DECORATION_SIZE 84 and zero margins give 150 + 168 =
            // 318 px.
            layoutParams2.width = (int) ((this.width * this.scale) + (2 * DECORATION_SIZE) + this.decorationParams.leftMargin + this.decorationParams.rightMargin);
        }
        if (layoutParams2 != null) {
            layoutParams2.height = (int) ((this.height * this.scale) + (2 * DECORATION_SIZE) + this.decorationParams.topMargin + this.decorationParams.bottomMargin);
        }
        View view2 = this.decorationView;
        if (view2 != null) {
            // Centres the frame on the element: with container centre x 500, translateX 0 and
            // width 318, x becomes 500 - 159 = 341.
            view2.setX((this.containerBounds != null ? this.containerBounds.centerX() : 0) + this.translateX - ((layoutParams2 != null ? layoutParams2.width : 0) / 2));
            view2.setY((this.containerBounds != null ? this.containerBounds.centerY() : 0) + this.translateY - ((layoutParams2 != null ? layoutParams2.height : 0) / 2));
            view2.setLayoutParams(layoutParams2);
            view2.setRotation(this.rotation);
            view2.setAlpha(1.0f);
            view2.bringToFront();
        }
        View view3 = this.view;
        // Brings back a view that was left INVISIBLE; a GONE view stays as it is.
        if ((view3 != null && view3.getVisibility() == 4) && view3 != null) {
            view3.setVisibility(0);
        }
    }

    @NotNull
    public final Rect getDecorationBounds() {
        Rect rect = getBounds();
        // Grows getBounds by the 5 dp paddings set in the constructor, which are equal on all four
        // sides unless changed.
        return new Rect(rect.left - this.paddingLeft, rect.top - this.paddingLeft, rect.right + this.paddingRight, rect.bottom + this.paddingRight);
    }

    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    @NotNull
    public final Rect getTouchBounds() {
        Rect decorationBounds = getDecorationBounds();
        // Adds half a decoration size on every side, for example 42 px when DECORATION_SIZE is 84.
        return new Rect(decorationBounds.left - (DECORATION_SIZE / 2), decorationBounds.top - (DECORATION_SIZE / 2), decorationBounds.right + (DECORATION_SIZE / 2), decorationBounds.bottom + (DECORATION_SIZE / 2));
    }

    @Override
    public final void onTouchUp() {
        View view = this.decorationView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    @Override
    public final void onScaleRotate(float rotationDelta, float scaleFactor) {
        applyScaleRotate(rotationDelta, scaleFactor);
    }

    @Override
    public final void onLongPress() {
        View view = this.decorationView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    @Override
    public final void select() {
        super.select();
        View view = this.decorationView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    public void showDecoration() {
        View view = this.decorationView;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
