/*
 * Callback given to CloudDeleteHelper.upload by UploadFileClickHandler. When invoked, it creates
 * an UploadDialog for the stored file path, with true and null as the other arguments, and shows
 * it through showIfNotShowing.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import upload.UploadDialog;

public final class UploadPathHandler extends Lambda implements Function0 {
    public final String filePath;
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke() {
        UploadDialog.Companion.newInstance(true, null, filePath).showIfNotShowing(activity.getSupportFragmentManager());
        return Unit.INSTANCE;
    }

    public UploadPathHandler(PDFReaderActivity activity, String filePath) {
        super(0);
        this.filePath = filePath;
        this.activity = activity;
    }
}
