/*
 * Converts an element image's on-screen position into a rectangle relative to a parent view,
 * dividing by scale and stretching the size by cropModeScale.
 */
package pdf;

import android.view.View;

import com.artifex.mupdf.fitz.Rect;

import app.sticker.ElementImageView;

import org.jetbrains.annotations.NotNull;

public final class ViewRects {
  @NotNull
  public static Rect getPdfRectOnView(@NotNull ElementImageView elementImageView, @NotNull View view, float scale, float cropModeScale) {
    float rotation = elementImageView.getRotation();
    // Rotation is cleared while measuring so the location reflects the unrotated bounds, and it is
    // restored right after.
    elementImageView.setRotation(0.0F);
    int[] imageLocation = new int[2];
    int[] parentLocation = new int[2];
    elementImageView.getLocationOnScreen(imageLocation);
    view.getLocationOnScreen(parentLocation);
    int[] location = new int[]{imageLocation[0] - parentLocation[0], imageLocation[1] - parentLocation[1]};
    elementImageView.setRotation(rotation);
    float viewX = (float)location[0] / scale;
    float viewY = (float)location[1] / scale;
    float pdfRectWidth = (float)elementImageView.getWidth() / scale * cropModeScale;
    float pdfRectHeight = (float)elementImageView.getHeight() / scale * cropModeScale;
    // Example: image at screen (300,500), parent at (100,100), scale 2, size 200 by 100 and
    // cropModeScale 1.5 give left 100, top 200, right 250 and bottom 275; cropModeScale changes
    // the size only, not the origin.
    return new Rect(viewX, viewY, pdfRectWidth + viewX, pdfRectHeight + viewY);
  }
}
