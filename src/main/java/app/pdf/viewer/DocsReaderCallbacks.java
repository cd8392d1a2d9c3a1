/*
 * Bridges the document engine and the docs reader activity. load creates a DocumentControl that
 * reports back through these ReaderFrame callbacks, and when loading completes the engine's view
 * is attached to the container and the open is logged. After that, the engine drives progress
 * visibility, messages, errors and page-number updates through this object, which holds the ready
 * flag, the toast and the engine control as shared state. load must run before any callback that
 * reads presenter, and container and toast must already be set, or the view is not attached and
 * messages are dropped.
 */
package app.pdf.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.billing.Analytics;
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import docengine.DocumentControl;
import docengine.ReaderAbortException;
import docengine.ReaderFrame;
import viewer.dialogs.MessageDialog;
import widgets.ReaderComponent;

import java.io.File;

import androidx.core.net.UriKt;

import org.jetbrains.annotations.NotNull;

public final class DocsReaderCallbacks implements ReaderFrame {
    /**
     * If this is still null when loading completes, the engine view is never added.
     */
    public FrameLayout container;
    public DocumentControl presenter;
    public boolean ready;
    public Toast toast;
    @NotNull
    public final DocsReaderActivity activity;

    public DocsReaderCallbacks(@NotNull DocsReaderActivity activity) {
        this.activity = activity;
    }

    /** Opens the activity's file in a new engine control. */
    public void load() {
        // Each call builds a new control and overwrites the reference, so calling load twice opens
        // the file in a second engine instance.
        presenter = new DocumentControl(this, new DocsCallback(this));
        presenter.openFile(UriKt.toFile(activity.fileUri).getPath());
    }

    @Override
    public void onPageChanged() {

    }

    @Override
    public void onZoomChanged() {

    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void showMessage(String msg) {
        // A null message or a missing toast drops the message silently.
        if (msg != null && toast != null) {
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void cancelMessage() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onSelectionChanged() {

    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public @NotNull DocsReaderActivity getContext() {
        return activity;
    }

    @Override
    public void getPageListViewMovingPosition() {

    }

    @Override
    public void onSearchFinish() {

    }

    @Override
    public void onEditStart() {

    }

    @Override
    public void onEditFinish() {

    }

    @Override
    public void onUndo() {

    }

    @Override
    public void onLoadComplete() {
        if (container != null && presenter != null) {
            View view = presenter.getView();
            if (view != null) {
                // The engine view fills the container in both dimensions.
                container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The open is logged even when the view could not be attached.
        Analytics.logFileOpen(activity.getFileType(), activity.getFromIntent());
        if (activity.fileUri != null) {
            // The count task runs in GlobalScope on the IO dispatcher, so it is not cancelled when
            // the activity finishes.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new OpenFileCountTask(null));
        }
    }

    @Override
    public void showProgress(boolean visible) {
        // View changes must run on the main thread, so the change is posted through runOnUiThread;
        // mode 0 makes VisibilityRunnable cast its target to DocsReaderActivity and toggle that
        // activity's progress view.
        activity.runOnUiThread(new VisibilityRunnable(activity, visible, 0));
    }

    @Override
    public void onRedo() {

    }

    @Override
    public ReaderComponent createComponent(Context ctx) {
        return new ReaderComponent(ctx);
    }

    @Override
    public void onFullScreenChanged() {

    }

    @Override
    public @NotNull File getStorageDirectory() {
        Context context = activity;
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is the fallback, so the result is never null.
        File file = context.getExternalFilesDir(null);
        return file != null ? file : context.getFilesDir();
    }

    @Override
    public void onThumbnailClick() {

    }

    @Override
    public void onError(Throwable error) {
        // A ReaderAbortException closes the reader without a dialog; every other error shows a
        // message dialog whose dismissal is handled by a DialogDismissListener built with this
        // object.
        if (error instanceof ReaderAbortException) {
            activity.finish();
        } else {
            MessageDialog dialog = new MessageDialog(
                    activity.getString(com.pellezo.free.viewer.all.R.string.gl),
                    activity.getString(com.pellezo.free.viewer.all.R.string.ge),
                    new DialogDismissListener(this)
            );
            dialog.showIfNotShowing(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onPrint() {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void updatePageNumber() {
        // Nothing is updated unless a control exists and its state is 0 or 2.
        if (presenter != null && (presenter.state == 0 || presenter.state == 2)) {
            int total = 0;
            int current = 0;
            String current_page_str = "0", total_page_str = "0";
            // Both query results keep the default string "0" when null, so if both queries fail
            // the title shows "0 / 0".
            Object total_page = presenter.queryAction(536870923, "0");
            if (total_page != null) {
                String str = total_page.toString();
                if (str != null) {
                    total_page_str = str;
                }
            }
            Object current_page = presenter.queryAction(536870924, "0");
            if (current_page != null) {
                String str = current_page.toString();
                if (str != null) {
                    current_page_str = str;
                }
            }

            // Parse failures are swallowed and leave the number at 0, but the raw strings are
            // still shown in the title.
            try {
                current = Integer.parseInt(current_page_str);
            } catch (Throwable ignored) {
            }

            try {
                total = Integer.parseInt(total_page_str);
            } catch (Throwable ignored) {
            }

            // -1 marks the last page, 0 an unknown page count
            int progress = total > 0 ? (current == total ? -1 : current) : 0;
            // For example, 5 of 10 stores 5, 10 of 10 stores -1, and an unparsable total stores 0
            // whatever the current page is.
            activity.sessionId = progress;

            AppCompatTextView textView = activity.getBinding().title;
            textView.setVisibility(View.VISIBLE);
            // The title shows the raw query strings, such as "5 / 10", even when they did not
            // parse as numbers.
            textView.setText(current_page_str + " / " + total_page_str);
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public Integer getDefaultIndex() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
