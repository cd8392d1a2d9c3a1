/*
 * Base for an element placed on a page container. It keeps the element's centre offset from the
 * container centre, plus its scale and rotation, and maps them onto a view that subclasses create.
 * attach creates and adds the view on first use; later calls re-add it and reposition it through
 * updateView, which clamps the offsets and applies them. Gesture callbacks change the scale,
 * rotation and translation fields, and getBounds and getTouchBounds derive hit rectangles from the
 * same fields. clone is the shallow Object copy, so a copy shares the view and container.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public abstract class OverlayElement implements Cloneable {

    public final @NotNull Context context;

    @NotNull
    public abstract View createView();
    public PageContainer container;
    public View view;
    public int layerIndex;//图层级别
    public Rect containerBounds;//页面宽高，非view宽高
    public float scale;//比例
    public float rotation;//旋转角度
    public float width;
    public float height;
    public float translateX;//中心点位置
    public float translateY;
    public boolean selected;//是否选中
    public boolean enabled;//是否可用
    public int paddingLeft;
    public int paddingRight;
    /**
     * Static and shared; every constructor call sets it to 4, which is the upper bound
     * applyScaleRotate uses.
     */
    public static float MAX_SCALE = 2.0f;

    public OverlayElement(@NotNull Context context) {
        this.context = context;
        this.layerIndex = -1;
        this.scale = 1;
        this.enabled = true;
        MAX_SCALE = 4.0f;
    }

    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @NotNull
    public final Rect getBounds() {
        // Example: container centre (500,400), translateX 20, width 100 and scale 2 give left 500
        // + 20 - 100 = 420 and right 620; with no containerBounds the centre is taken as 0.
        float left = (this.containerBounds != null ? this.containerBounds.centerX() : 0) + this.translateX - ((this.width * this.scale) / 2);
        float top = (this.containerBounds != null ? this.containerBounds.centerY() : 0) + this.translateY - ((this.height * this.scale) / 2);
        float right = (this.containerBounds != null ? this.containerBounds.centerX() : 0) + this.translateX + ((this.width * this.scale) / 2);
        return new Rect((int) left, (int) top, (int) right, (int) ((this.containerBounds != null ? this.containerBounds.centerY() : 0) + this.translateY + ((this.height * this.scale) / 2)));
    }

    public final float getMaxTranslateX() {
        // Lets the element move until 180 px of its touch bounds remain inside the container:
        // container width 1000 and touch width 300 give 500 + 150 - 180 = 470.
        return ((this.containerBounds != null ? this.containerBounds.width() : 0) / 2) + (getTouchBounds().width() / 2) - 180;
    }

    public final float getMaxTranslateY() {
        return ((this.containerBounds != null ? this.containerBounds.height() : 0) / 2) + (getTouchBounds().height() / 2) - 180;
    }

    public final boolean containsPoint(float x, float y, @NotNull Rect rect) {
        PointF pointF = new PointF(x, y);
        PointF pointF2 = pointF;
        // Turns the point by -rotation about the bounds centre, so rect is tested in the element's
        // unrotated frame.
        if (this.rotation != 0.0f) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-this.rotation, getBounds().centerX(), getBounds().centerY());
            float[] dsts = {x, y};
            matrix.mapPoints(dsts);
            pointF2 = new PointF(dsts[0], dsts[1]);
        }
        // Coordinates are truncated to int before the test.
        return rect.contains((int) pointF2.x, (int) pointF2.y);
    }

    public void onTouchDown() {
    }

    public void onTouchUp() {
    }
    public void onScaleRotate(float rotationDelta, float scaleFactor) {
        applyScaleRotate(rotationDelta, scaleFactor);
    }
    public void onLongPress() {
    }
    public void prepareView() {
    }

    public void updateView() {
        View view = this.view;
        if (view != null) {
            // Scaling uses the view's pivot, which is its centre by default, so the translations
            // below use the unscaled width and height.
            view.setScaleX(this.scale);
        }
        View view2 = this.view;
        if (view2 != null) {
            view2.setScaleY(this.scale);
        }
        float maxTx = getMaxTranslateX();
        // An out-of-range offset is snapped to the limit on its own side and stored: with a limit
        // of 470, -600 becomes -470 and 600 becomes 470.
        if (!((-1) * maxTx <= this.translateX && this.translateX <= maxTx)) {
            this.translateX = this.translateX < 0.0f ? getMaxTranslateX() * (-1) : getMaxTranslateX();
        }
        View view3 = this.view;
        if (view3 != null) {
            // Places the unscaled view so that its centre lands at the container centre plus
            // translateX.
            view3.setTranslationX((this.containerBounds != null ? this.containerBounds.centerX() : 0) + this.translateX - (this.width / 2));
        }
        float maxTy = getMaxTranslateY();
        if (!((-1) * maxTy <= this.translateY && this.translateY <= maxTy)) {
            this.translateY = this.translateY < 0.0f ? getMaxTranslateY() * (-1) : getMaxTranslateY();
        }
        View view4 = this.view;
        if (view4 != null) {
            view4.setTranslationY((this.containerBounds != null ? this.containerBounds.centerY() : 0) + this.translateY - (this.height / 2));
        }
        View view5 = this.view;
        if (view5 != null) {
            view5.setRotation(this.rotation);
        }
    }

    public final void applyScaleRotate(float rotationDelta, float scaleFactor) {
        float f = this.scale * scaleFactor;
        this.scale = f;
        // Example: scale 1 with factor 0.2 gives 0.2, raised to 0.3; factor 5 gives 5, lowered to
        // MAX_SCALE.
        this.scale = f < 0.3f ? 0.3f : f;
        this.scale = this.scale > MAX_SCALE ? MAX_SCALE : this.scale;
        // Java's remainder keeps the sign, so 350 + 20 becomes 10 and -370 becomes -10; rotation
        // stays within (-360, 360).
        this.rotation = (this.rotation + rotationDelta) % 360;
    }

    public void deselect() {
        this.selected = false;
    }

    public void select() {
        // Sets layer index 0 and raises the view above its siblings in the container.
        this.layerIndex = 0;
        this.selected = true;
        View view = this.view;
        if (view != null) {
            view.bringToFront();
        }
    }

    /**
     * The view is created only on the first attach. Later calls re-add a detached view and reposition it. A
     * width or height of 0 means WRAP_CONTENT.
     */
    public void attach(PageContainer viewGroup) {
        this.container = viewGroup;
        if (this.view == null) {
            prepareView();
            this.view = createView();
            View view = this.view;
            // Sizes other than zero are truncated to whole pixels.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width == 0.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) this.width, this.height == 0.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) this.height);
            if (view != null) {
                view.setLayoutParams(layoutParams);
                ViewGroup viewGroup2 = this.container;
                if (viewGroup2 != null) {
                    viewGroup2.addView(view);
                }
                // This branch does not call updateView, so the new view keeps its default scale,
                // rotation and position until updateView runs.
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // Re-added only when it has no parent, since adding a view that already has one
            // throws.
            if (this.view.getParent() == null && this.container != null) {
                this.container.addView(this.view);
            }
            updateView();
        }
    }

    public void detach() {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeView(this.view);
        }
        // The view is kept, so a later attach re-adds it instead of creating a new one.
        this.container = null;
    }

    @NotNull
    public Rect getTouchBounds() {
        Rect rect = getBounds();
        return new Rect(rect.left - this.paddingLeft, rect.top - this.paddingLeft, rect.right + this.paddingRight, rect.bottom + this.paddingRight);
    }
}
