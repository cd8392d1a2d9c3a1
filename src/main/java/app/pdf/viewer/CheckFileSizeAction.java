/*
 * Checks the size of the reader's open file before uploading it: a file over 20 MB gets a toast,
 * and a smaller one goes to the cloud upload helper with a follow-up action that opens the upload
 * dialog.
 */
package app.pdf.viewer;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;

import java.io.File;

import androidx.core.net.UriKt;
import cloud.CloudDeleteHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class CheckFileSizeAction extends Lambda implements Function0 {
    public final DocsReaderActivity activity;

    public CheckFileSizeAction(DocsReaderActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        String path = UriKt.toFile(activity.fileUri).getAbsolutePath();

        // 20 * 1024 * 1024 is 20,971,520 bytes, so a file of exactly that size still uploads; a
        // missing file reports length 0 and also takes the upload branch.
        if (new File(path).length() > 20 * 1024 * 1024) {
            ToastUtils.showShort(StringsKt.replace(activity.getText(R.string.g4).toString(), "$1", "20MB", false));
        } else {
            CloudDeleteHelper.upload(activity, path, new ShowPasswordDialogAction(path, activity));
        }

        return Unit.INSTANCE;
    }
}
