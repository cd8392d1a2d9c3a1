/*
 * Opens the upload dialog, built from true, null and the stored string, on the reader's fragment
 * manager; CheckFileSizeAction hands this action to the cloud upload helper with the file's
 * absolute path as that string.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import upload.UploadDialog;

public final class ShowPasswordDialogAction extends Lambda implements Function0 {
    public final String password;
    public final DocsReaderActivity activity;

    public ShowPasswordDialogAction(String password, DocsReaderActivity activity) {
        super(0);
        this.password = password;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        UploadDialog.Companion.newInstance(true, null, password).showIfNotShowing(activity.getSupportFragmentManager());
        return Unit.INSTANCE;
    }

}
