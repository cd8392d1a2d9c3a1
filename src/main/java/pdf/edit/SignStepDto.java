/*
 * Mutable record of one signature placement step: bitmap, scale, translation, size, page,
 * rotation, movement, a uuid string and a rect. The constructor uses a flag mask to replace
 * arguments with defaults. toString lists every field except rect.
 */
package pdf.edit;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Rect;

import org.jetbrains.annotations.NotNull;

public final class SignStepDto {
    public Bitmap bitmap;
    /**
     * Fixed at construction, unlike the other size values, which stay mutable.
     */
    public final float scale;
    public int translationX;
    public int translationY;
    public int width;
    public int height;
    public int pageNo;
    public float rotation;
    public float moveX;
    public float moveY;
    /**
     * Final and set to 0 in the constructor, so it always reads 0.
     */
    public final float scrollerY;
    @NotNull
    public String uuid;
    public Rect rect;

    // Each set bit in flags replaces the matching argument with its default value.
    public SignStepDto(float scale, int translationX, int translationY, int width, int height, int pageNo, Bitmap bitmap, int flags) {
        // There is no uuid argument: bit 1 sets it from the clock as a string, otherwise it is
        // null.
        String uuid = null;
        if ((flags & 1) != 0) {
            uuid = String.valueOf(System.currentTimeMillis());
        }

        // Bits 32 to 2048 set defaults in this order: scale to 1; translationX, translationY,
        // width, height and pageNo to 0; and bitmap to null. For example, flags 33 gives a clock
        // uuid and scale 1, with the other arguments kept.
        float scaleValue = (flags & 32) != 0 ? 1.0F : scale;
        int translationXValue = (flags & 64) != 0 ? 0 : translationX;
        int translationYValue = (flags & 128) != 0 ? 0 : translationY;
        int widthValue = (flags & 256) != 0 ? 0 : width;
        int heightValue = (flags & 512) != 0 ? 0 : height;
        int pageNoValue = (flags & 1024) != 0 ? 0 : pageNo;
        Bitmap bitmapValue = (flags & 2048) != 0 ? null : bitmap;
        this.uuid = uuid;
        // Move, scroll and rotation values always start at zero, and rect starts at null.
        this.moveX = 0.0F;
        this.moveY = 0.0F;
        this.scrollerY = 0.0F;
        this.rotation = 0.0F;
        this.scale = scaleValue;
        this.translationX = translationXValue;
        this.translationY = translationYValue;
        this.width = widthValue;
        this.height = heightValue;
        this.pageNo = pageNoValue;
        this.bitmap = bitmapValue;
        this.rect = null;
    }

    /**
     * Several fields are labelled with an m prefix, and rect is not printed.
     */
    @Override
    @NotNull
    public String toString() {
        String uuid = this.uuid;
        float moveX = this.moveX;
        float moveY = this.moveY;
        float scrollerY = this.scrollerY;
        float rotation = this.rotation;
        float scale = this.scale;
        int translationX = this.translationX;
        int translationY = this.translationY;
        int width = this.width;
        int height = this.height;
        int pageNo = this.pageNo;
        Bitmap bitmap = this.bitmap;
        StringBuilder builder = new StringBuilder();
        builder.append("SignStepDto(uuid=");
        builder.append(uuid);
        builder.append(", mMoveX=");
        builder.append(moveX);
        builder.append(", mMoveY=");
        builder.append(moveY);
        builder.append(", mScrollerY=");
        builder.append(scrollerY);
        builder.append(", mRotation=");
        builder.append(rotation);
        builder.append(", mScale=");
        builder.append(scale);
        builder.append(", translationX=");
        builder.append(translationX);
        builder.append(", translationY=");
        builder.append(translationY);
        builder.append(", mWidth=");
        builder.append(width);
        builder.append(", mHeight=");
        builder.append(height);
        builder.append(", pageNo=");
        builder.append(pageNo);
        builder.append(", bitmap=");
        builder.append(bitmap);
        builder.append(')');
        return builder.toString();
    }
}
