/*
 * Draws the frame around a decorated element: a rectangle inset by the top-left icon size, then
 * the top-left and bottom-right corner bitmaps, each centred one icon size in from its corner. The
 * bitmaps and paint are static, so every instance draws the same icons. Construction fails until
 * the static initialized flag is set. Nothing is drawn while no element is set.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import util.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public final class DecorationView extends View {
    public static boolean initialized;
    public static Bitmap topLeftBitmap;
    public static Bitmap bottomRightBitmap;
    public DecoratedElement element;
    @NotNull
    public static final Paint maskPaint = new Paint();

    public DecorationView(Context context) {
        super(context, null, 0);
        if (!initialized) {
            throw new RuntimeException("need call initDecorationView");
        }
        // Fixed at left-to-right, whatever the locale.
        setLayoutDirection(0);
    }

    public final void setDecorationElement(@NotNull DecoratedElement decoratedElement) {
        this.element = decoratedElement;
    }

    @SuppressLint({"DrawAllocation"})
    @Override // android.view.View
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        if (this.element == null) {
            return;
        }
        canvas.save();
        Bitmap bitmap = topLeftBitmap;
        // Falls back to 24 dp when no top-left bitmap is set, so the inset rectangle still keeps a
        // margin.
        int width = bitmap != null ? bitmap.getWidth() : DisplayUtils.dpToPx(24.0f);
        Bitmap bitmap2 = topLeftBitmap;
        int height = bitmap2 != null ? bitmap2.getHeight() : DisplayUtils.dpToPx(24.0f);
        canvas.drawRect(new Rect(width, height, getWidth() - width, getHeight() - height), maskPaint);
        // Flags 3 turn on anti-aliasing and bitmap filtering for every draw that follows.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        if (topLeftBitmap != null) {
            // With a 48 px icon the destination is (24,24)-(72,72), centred on the corner of the
            // inset rectangle.
            canvas.drawBitmap(topLeftBitmap, new Rect(0, 0, width, height), new Rect(width / 2, height / 2, (width / 2) + width, (height / 2) + height), maskPaint);
        }
        if (bottomRightBitmap != null) {
            int width2 = getWidth() - bottomRightBitmap.getWidth();
            Bitmap bitmap3 = bottomRightBitmap;
            int width3 = width2 - (bitmap3.getWidth() / 2);
            int height2 = getHeight() - bitmap3.getHeight();
            Bitmap bitmap4 = bottomRightBitmap;
            // Mirrors the top-left case: in a 318 px view with a 48 px icon the destination is
            // (246,246)-(294,294).
            canvas.drawBitmap(bitmap3, new Rect(0, 0, bitmap4.getWidth(), bottomRightBitmap.getHeight()), new Rect(width3, height2 - (bitmap4.getHeight() / 2), getWidth() - (bottomRightBitmap.getWidth() / 2), getHeight() - (bottomRightBitmap.getHeight() / 2)), maskPaint);
        }
        canvas.restore();
    }
}
