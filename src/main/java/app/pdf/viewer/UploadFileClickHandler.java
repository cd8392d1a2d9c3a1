/*
 * Handles the upload button. It turns the reader's file URI into an absolute path and logs the
 * click with the file's size range. It then either shows a toast about the size limit or starts
 * the cloud upload through CloudDeleteHelper. That helper is given an UploadPathHandler for the
 * same path.
 */
package app.pdf.viewer;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cloud.CloudDeleteHelper;
import kotlin.jvm.internal.Lambda;
import paths.PathUtils;
import app.billing.Analytics;
import app.billing.SizeRangeFormatter;

public final class UploadFileClickHandler extends Lambda implements Function0 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke() {
        String filePath = PathUtils.resolveFile(activity.fileUri).getAbsolutePath();
        Analytics.logEvent("upload_file_btn_click", SizeRangeFormatter.toSizeRange(new File(filePath).length()));
        // 20971520 bytes is 20 × 1024 × 1024, the 20MB shown in the toast; because the test is
        // strictly greater than, a file of exactly that size is still uploaded.
        long maxSize = 20971520;
        if (new File(filePath).length() > maxSize) {
            String text = activity.getText(R.string.g4).toString();
            String maxMb = "20MB";
            String message = kotlin.text.StringsKt.replace(text, "$1", maxMb, false); // replace "$1" with "20MB"
            ToastUtils.showShort(message);
        } else {
            Analytics.logEvent("upload_file_btn_from", "read_page");
            CloudDeleteHelper.upload(activity, filePath, new UploadPathHandler(activity, filePath));
        }
        return Unit.INSTANCE;
    }

    public UploadFileClickHandler(PDFReaderActivity activity) {
        super(0);
        this.activity = activity;
    }
}
