/*
 * One-argument function that takes each page number in the view model's dirtyPages list, finds the
 * displayed PageView for that page and redraws its page and annotations through its navigator. It
 * reads the activity's view model and PDF view on every call, so it acts on their current state.
 */
package app.pdf.viewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.pdf.viewer2.ReaderViewModel;

import pdfview.PageNavigator;
import pdfview.PageView;

import lambdas.LambdaBase;

/**
 * Redraws the pages listed in the view model, then clears the list.
 */
public final class AnnotationClearHandler extends LambdaBase implements Function1 {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> viewer;

    public AnnotationClearHandler(PdfReaderBaseActivity<ReaderViewModel, Object> viewer) {
        super(1);
        this.viewer = viewer;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value skips both the redraw and the clearing, so dirty pages stay queued for a
        // later call. Any non-null Boolean, true or false, runs them.
        if ((Boolean)value != null) {
            PdfReaderBaseActivity<ReaderViewModel, Object> viewer = this.viewer;
            for (Number number : (ArrayList<Number>)viewer.getViewModel().dirtyPages) {
                int page = number.intValue();
                // Display pages are fetched once per dirty page. When the view has none, that page
                // is skipped but is still removed by the clear below.
                List<PageView> displayPages = viewer.getPdfView().getDisplayPages();
                if (displayPages != null) {
                    // Linear search for the first displayed page whose number matches. A page that
                    // is not currently displayed gives null and is skipped.
                    Iterator iterator = ((Iterable)displayPages).iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }

                        found = iterator.next();
                        if (((PageView)found).getPage() == page) {
                            break;
                        }
                    }

                    PageView pageView = (PageView)found;
                    if (pageView != null) {
                        PageNavigator navigator = pageView.navigator;
                        if (navigator != null) {
                            // Both redraws use the page view's current scale, and refresh is
                            // called only after both of them.
                            navigator.redrawPage(pageView.scale);
                            navigator.redrawAnnotations(pageView.scale);
                            pageView.refresh();
                        }
                    }
                }
            }

            // The list is cleared after the loop rather than inside it, so it is not changed while
            // being iterated. Pages that had no matching view are dropped as well.
            viewer.getViewModel().dirtyPages.clear();
        }

        return Unit.INSTANCE;
    }
}
