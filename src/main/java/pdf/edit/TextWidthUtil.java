/*
 * Computes the on-screen width of a text item's content, capped to fit the screen, and writes it
 * back into the item's width.
 */
package pdf.edit;

import android.content.res.Resources;
import android.graphics.Paint;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public final class TextWidthUtil {
    // Measures the text, caps it to the available screen width and stores the result as the text's width.
    public static final float measureWidth(@NotNull PdfTextDto text, boolean relativeToWidth) {
        Paint paint = new Paint();
        // Converts the font size from sp to pixels with rounding. For example, 18 at scaled
        // density 2.0 gives 36.5, which truncates to 36.
        paint.setTextSize((float)((int)(text.getFontSize() * (float)Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F)));
        float measured = paint.measureText(text.getContent());
        float maxWidth;
        if (relativeToWidth) {
            // In this mode the text's current width is subtracted from the screen width before the
            // 20 dp margin, so the cap depends on the old width.
            maxWidth = (float)ScreenUtils.getScreenWidth() - text.width - (float)SizeUtils.dp2px(20.0F);
        } else {
            maxWidth = (float)ScreenUtils.getScreenWidth() - (float)SizeUtils.dp2px(40.0F);
        }

        // Takes the smaller value; the result is both stored on the item and returned.
        measured = measured < maxWidth ? measured : maxWidth;
        text.width = measured;
        return measured;
    }
}
