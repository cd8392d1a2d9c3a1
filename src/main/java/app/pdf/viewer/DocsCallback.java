/*
 * Render listener that forwards rendering events to the docs reader activity as VisibilityRunnable
 * tasks run on the UI thread. It passes false when rendering finishes.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;

import docrender.RenderListener;

/**
 * Updates the docs reader on the UI thread when rendering reports back.
 */
public final class DocsCallback implements RenderListener {
    public final DocsReaderCallbacks host;

    public DocsCallback(DocsReaderCallbacks host) {
        this.host = host;
    }

    @Override
    public final void onFinished() {
        DocsReaderActivity activity = this.host.activity;
        activity.runOnUiThread(new VisibilityRunnable(activity, false, 0));
    }

    @Override
    public final void onStateChanged(byte state) {
        // Only state 2 posts a task, passing true; every other state is ignored.
        if (state == 2) {
            DocsReaderActivity activity = this.host.activity;
            activity.runOnUiThread(new VisibilityRunnable(activity, true, 0));
        }
    }
}
