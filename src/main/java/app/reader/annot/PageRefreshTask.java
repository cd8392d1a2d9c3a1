/*
 * Refreshes a page, waiting for any running text job first. With no job it refreshes at once;
 * otherwise it registers a PageRefreshCallback that does the same work when the job completes.
 * When shouldSave is set, the selection is also cleared.
 */
package app.reader.annot;

import kotlinx.coroutines.Job;

import pdfview.PageView;

public final class PageRefreshTask implements Runnable {

    public final PageView page;

    public final boolean shouldSave;

    public PageRefreshTask(PageView page, boolean shouldSave) {
        this.page = page;
        this.shouldSave = shouldSave;
    }

    @Override
    public final void run() {
        boolean shouldSave = this.shouldSave;
        PageView page = this.page;
        if (page.getGetTextJob() == null) {
            page.refresh();
            if (shouldSave) {
                page.clearSelection();
            }
        } else {
            Job getTextJob = page.getGetTextJob();
            // This is a second read of the getter, so it is null-checked again before a handler is
            // attached.
            if (getTextJob != null) {
                getTextJob.invokeOnCompletion(new PageRefreshCallback(page, shouldSave));
            }
        }
    }
}
