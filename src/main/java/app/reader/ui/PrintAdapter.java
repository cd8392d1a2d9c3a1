/*
 * Prints a document by handing the raw bytes from a DataSource to the Android print framework.
 * onLayout reports a job name and an unknown page count, then onWrite streams the source into the
 * destination descriptor in 4096-byte chunks. Any failure in the copy is sent to Firebase
 * Crashlytics and to the callback.
 */
package app.reader.ui;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.TextUtils;

import kotlin.io.CloseableKt;

import source.DataSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public final class PrintAdapter extends PrintDocumentAdapter {
    @NotNull
    public final DataSource document;
    @NotNull
    public final String fileName;

    /**
     * In the shown code fileName is used only as the failure message in onLayout.
     */
    public PrintAdapter(@NotNull DataSource document, @NotNull String fileName) {
        this.document = document;
        this.fileName = fileName;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle metadata) {
        // A cancelled layout is reported as cancelled, and nothing else is checked.
        boolean cancelled = cancellationSignal != null && cancellationSignal.isCanceled();
        if (cancelled) {
            if (callback != null) {
                callback.onLayoutCancelled();
            }
        } else if (!TextUtils.isEmpty(this.document.getName())) {
            // A named document with no content is reported under the fallback name
            // PrintResult.pdf.
            String docName = this.document.hasContent() ? this.document.getName() : "PrintResult.pdf";
            if (callback != null) {
                // Content type 0 is CONTENT_TYPE_DOCUMENT and -1 is PAGE_COUNT_UNKNOWN; true marks
                // the layout as changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(docName).setContentType(0).setPageCount(-1).build(), true);
            }
        } else if (callback != null) {
            // Reached when the document name is empty.
            callback.onLayoutFailed(fileName);
        }
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        // Any error while opening, copying or closing is logged and reported to the callback as
        // a failed write.
        if (destination != null) {
            try {
                InputStream input = this.document.openStream();
                try {
                    FileOutputStream output = new FileOutputStream(destination.getFileDescriptor());
                    try {
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int bytesRead = input.read(buffer);
                            // read returns -1 at the end of the stream, and a 0 also ends the
                            // copy.
                            if (bytesRead <= 0) {
                                break;
                            }
                            output.write(buffer, 0, bytesRead);
                        }
                    } catch (Throwable th) {
                        // closeFinally closes the stream and attaches any close failure to the
                        // pending error as suppressed before it is rethrown.
                        CloseableKt.closeFinally(output, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(input, th);
                    throw th;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Throwable th) {
                FirebaseCrashlytics.getInstance().recordException(th);
                if (callback != null) {
                    callback.onWriteFailed(th.getMessage());
                }
                return;
            }
        }
        // Runs only when no error occurred above, reporting all pages.
        if (callback != null) {
            // With a null destination nothing is copied, and this still reports all pages as
            // written.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        }
    }
}
