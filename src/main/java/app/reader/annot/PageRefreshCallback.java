/*
 * A completion handler that refreshes a page once its text job has ended, and also clears the
 * page's selection when shouldSave is set.
 */
package app.reader.annot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import pdfview.PageView;

public final class PageRefreshCallback extends Lambda implements Function1 {

    public final PageView page;

    public final boolean shouldSave;

    public PageRefreshCallback(PageView page, boolean shouldSave) {
        super(1);
        this.page = page;
        this.shouldSave = shouldSave;
    }

    @Override
    public final Object invoke(Object obj) {
        // The completion cause is not examined, so the refresh runs after success, failure or
        // cancellation alike.
        Throwable th = (Throwable) obj;
        PageView page = this.page;
        page.refresh();
        if (this.shouldSave) {
            page.clearSelection();
        }
        return Unit.INSTANCE;
    }
}
