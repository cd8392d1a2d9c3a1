/*
 * Maps a placed signature element onto the document. findPageNumber finds the displayed page under
 * the element's centre. buildSignRect then uses that page to build a SignStepDto with the
 * element's position relative to the page, its size, rotation, translation and bitmap. Both
 * methods measure with the view's rotation temporarily set to zero, so screen positions describe
 * the unrotated view.
 */
package app.reader.annot;

import android.graphics.Rect;
import android.view.View;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import pdf.PageFinder;
import pdf.edit.SignStepDto;
import com.blankj.utilcode.util.ScreenUtils;
import pdfview.PageView;

public final class SignPlacement {

    /**
     * Returns null when there is no document, no matching page view, or no view yet for the
     * element.
     */
    public static final SignStepDto buildSignRect(@NotNull SignBitmapItem item, AnnotPageView document) {
        if (document == null) {
            return null;
        }
        View pageView;
        Integer pageNumber = findPageNumber(item, document);
        pageView = PageFinder.findPageByNumber(document, pageNumber);
        if (pageView == null) {
            return null;
        }
        View view = item.view;
        if (view == null) {
            return null;
        } else {
            // Rotation is zeroed while measuring so the location is that of the unrotated view,
            // then restored from item.rotation.
            view.setRotation(0.0F);
            int[] itemLocation = new int[2];
            int[] pageLocation = new int[2];
            view.getLocationOnScreen(itemLocation);
            pageView.getLocationOnScreen(pageLocation);
            // The element's offset inside the page: an element at (300, 500) on a page at (20,
            // 100) on screen gives (280, 400).
            int[] offset = new int[]{itemLocation[0] - pageLocation[0], itemLocation[1] - pageLocation[1]};
            view.setRotation(item.rotation);
            int pageNo = 0;
            SignStepDto step = new SignStepDto(0.0F, 0, 0, 0, 0, 0, null, 8191);
            step.uuid = item.pageKey;
            step.translationX = offset[0];
            step.translationY = offset[1];
            step.width = item.getBounds().width();
            step.height = item.getBounds().height();
            step.rotation = item.rotation;
            step.moveX = item.translateX;
            step.moveY = item.translateY;
            step.bitmap = item.bitmap;
            // A null page number is stored as page 0.
            if (pageNumber != null) {
                pageNo = pageNumber.intValue();
            }

            step.pageNo = pageNo;
            return step;
        }
    }

    /**
     * Returns null only when the document or the element's view is missing. Otherwise it returns a
     * page number, falling back to the first displayed page and then to 0.
     */
    public static final Integer findPageNumber(@NotNull SignBitmapItem item, AnnotPageView document) {
        View view = item.view;
        if (document != null && view != null) {
            float[] halfSize = new float[2];
            float rotation = view.getRotation();
            view.setRotation(0.0F);
            // Integer division halves the size, so odd sizes round down: a width of 101 gives 50.
            halfSize[0] = (float) (view.getWidth() / 2);
            halfSize[1] = (float) (view.getHeight() / 2);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            view.setRotation(rotation);
            Pair<Integer, Integer> center = new Pair<>(location[0] + (int) halfSize[0], location[1] + (int) halfSize[1]);
            int x;
            // The centre x is pulled back onto the screen: beyond the screen width it becomes
            // width minus 10, so 1200 on a 1080-wide screen gives 1070. A negative x becomes 10,
            // and y is left unchanged.
            if (center.getFirst() > (x = ScreenUtils.getScreenWidth())) {
                x -= 10;
            } else {
                x = center.getFirst();
            }

            if (x < 0) {
                x = 10;
            }

            Object page = null;

            // The first displayed page whose visible screen rectangle contains the point is
            // chosen.
            for (Object element : (Iterable) document.getDisplayPages()) {
                PageView candidate = (PageView) element;
                Rect rect = new Rect();
                candidate.getGlobalVisibleRect(rect);
                if (rect.contains(x, center.getSecond())) {
                    page = element;
                    break;
                }
            }

            PageView found = (PageView) page;
            Integer number;
            if (found != null) {
                number = found.getPage();
            } else {
                number = null;
            }

            // If no page lies under the point, the first displayed page's number is used, or 0
            // when no page is displayed.
            if (number == null) {
                found = CollectionsKt.firstOrNull(document.getDisplayPages());
                if (found != null) {
                    x = found.getPage();
                } else {
                    x = 0;
                }

                number = x;
            }

            if (number == null) {
                number = 0;
            }

            return number;
        } else {
            return null;
        }
    }
}
