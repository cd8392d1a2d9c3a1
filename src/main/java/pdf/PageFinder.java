/*
 * Looks up the displayed page with a given page number by a linear scan of the view mode's display
 * pages, returning the first match or null.
 */
package pdf;

import pdfview.PageView;
import pdfview.ViewMode;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class PageFinder {
  public static final PageView findPageByNumber(@NotNull ViewMode viewMode, Integer pageNumber) {
    Iterator iterator = ((Iterable) viewMode.getDisplayPages()).iterator();
    Object found;
    while(true) {
      if (iterator.hasNext()) {
        Object element = iterator.next();
        PageView page = (PageView)element;
        // A null page number never matches, so the scan runs to the end and returns null, as it
        // does when no page has that number.
        if (pageNumber == null || page.getPage() != pageNumber.intValue()) {
          continue;
        }

        found = element;
        break;
      }

      found = null;
      break;
    }

    return (PageView)found;
  }
}
