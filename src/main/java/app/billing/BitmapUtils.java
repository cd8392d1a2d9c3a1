/*
 * Renders a run of PDF pages to screen-wide bitmaps and stacks them into one tall image.
 * renderPages draws each page through PageNavigator at a scale that makes it as wide as the
 * screen, re-encodes it as JPEG and reports progress from 0 to 50. mergeBitmaps then draws the
 * list top to bottom on one canvas and reports from 50 to 100, so the two calls together fill a
 * single 0 to 100 bar.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import com.artifex.mupdf.fitz.Cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import com.blankj.utilcode.util.ScreenUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pdfview.PageNavigator;

import org.jetbrains.annotations.NotNull;

public final class BitmapUtils {
    @NotNull
    public static final ArrayList<Bitmap> renderPages(@NotNull PageNavigator displayList, int max, int nCur, boolean fitToScreen, Function2 progress) {
        try {
            int count = Math.min(displayList.pageCount, max);
            int pageCount = displayList.pageCount;
            if (nCur + count > pageCount) {
                nCur = pageCount - count;
            }

            ArrayList<Bitmap> lst = new ArrayList<>();
            Cookie cookie = new Cookie();
            int i = 0;
            while (i < count) {
                int pageIndex = nCur + i;
                PointF pageSize = displayList.getPageSize(pageIndex);
                float screenWidth = ScreenUtils.getScreenWidth();
                WindowManager windowManager = (WindowManager) com.blankj.utilcode.util.Utils.getApp()
                        .getSystemService("window");
                int screenHeightPx;
                if (windowManager == null) {
                    // -1 when no window manager is available; only the fitToScreen cap reads this
                    // height.
                    screenHeightPx = -1;
                } else {
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getSize(point);
                    screenHeightPx = point.y;
                }
                float screenHeight = screenHeightPx;
                float pageWidth = pageSize.x;
                // scale makes the page exactly screen wide; for example, a 612-point page on a
                // 1080-pixel screen gives a scale of about 1.76 and a width of about 1080.
                float scale = screenWidth / pageWidth;
                int width = (int) (pageWidth * scale);
                float pageHeight = pageSize.y;
                if (fitToScreen) {
                    // With fitToScreen, the page height is capped at the screen's aspect ratio in
                    // page units, so the bitmap is at most one screen tall. For example, a
                    // 1080×2340 screen and a 612-wide page cap the height at 1326 points, which is
                    // 2340 pixels after scaling.
                    pageHeight = Math.min(pageHeight, screenHeight / screenWidth * pageWidth);
                }
                int height = (int) (pageHeight * scale);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                displayList.renderPage(bitmap, pageIndex, width, height, 0, 0, cookie);
                // Re-encode as JPEG to shrink memory use
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The page is written as JPEG at quality 50 and decoded back, and only the decoded
                // copy goes into the list.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                byte[] bytes = outputStream.toByteArray();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                Bitmap compressed = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                outputStream.close();
                lst.add(compressed);
                i++;
                // Rendering fills the first half of progress: after page i of count, percent is
                // i*50/count (2 of 4 gives 25), and the adjusted start nCur is passed along with
                // it.
                int percent = (int) ((float) i / count * 50);
                if (progress != null) {
                    progress.invoke(percent, nCur);
                }
            }

            return lst;
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, is rethrown unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }

    }

    @NotNull
    public static final Bitmap mergeBitmaps(@NotNull ArrayList<Bitmap> bitmaps, Function1 progress) {
        // The width comes from the first bitmap, so an empty list throws from first(); any wider
        // bitmap is cropped by the canvas.
        int width = ((Bitmap) kotlin.collections.CollectionsKt.first(bitmaps)).getWidth();
        Iterator iterator = bitmaps.iterator();
        int index = 0;
        int sumHeight = 0;
        while (iterator.hasNext()) {
            sumHeight += ((Bitmap) iterator.next()).getHeight();
        }

        // The merged image is as tall as all the inputs together and uses RGB_565.
        Bitmap merged = Bitmap.createBitmap(width, sumHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(merged);
        Iterator drawIterator = bitmaps.iterator();
        int top = 0;
        while (drawIterator.hasNext()) {
            Object element = drawIterator.next();
            int next = index + 1;
            // index counts the bitmaps drawn so far, and the negative check catches int overflow
            // of that count.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Bitmap bitmap = (Bitmap) element;
            canvas.drawBitmap(bitmap, 0.0F, top, null);
            top += bitmap.getHeight();
            // Merging fills the second half of progress: after bitmap next of size it reports
            // next*50/size + 50, so 3 of 4 gives 87. progress is called without a null check, so
            // it must be non-null here.
            progress.invoke((int) ((float) next / bitmaps.size() * 50) + 50);
            index = next;
        }

        return merged;
    }

    /**
     * Throws the given Throwable as an unchecked type T and never returns; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
