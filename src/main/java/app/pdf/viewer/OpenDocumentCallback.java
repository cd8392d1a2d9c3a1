/*
 * Handles a document-open request in the docs reader. The activity's file type must name a
 * DocumentType that DocumentTypeChecker accepts; then an existing file is sent through
 * RequestSender with the "read" action, while a missing file produces an error dialog. The
 * callback's argument is not used.
 */
package app.pdf.viewer;

import androidx.fragment.app.FragmentManager;

import app.billing.DocumentType;
import app.billing.DocumentTypeChecker;
import app.ui.helpers.ReaderDialogs;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity;

import java.io.File;

import androidx.core.net.UriKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import requests.RequestSender;
import viewer.dialogs.MessageDialog;

public final class OpenDocumentCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DocsReaderActivity activity;

    public OpenDocumentCallback(DocsReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object o) {
        String fileType = activity.getFileType();
        DocumentType docType = null;
        try {
            // valueOf throws for null or unknown names; the exception is swallowed and docType
            // stays null, so the whole call does nothing.
            docType = DocumentType.valueOf(fileType);
        } catch (Throwable ignored) {
        }

        if (docType != null && DocumentTypeChecker.isSupported(docType)) {
            String path = UriKt.toFile(activity.fileUri).getAbsolutePath();

            // Existence is checked on disk when the callback runs, so a file deleted after opening
            // reaches the dialog branch.
            if (new File(path).exists()) {
                new RequestSender(activity, activity.getSupportFragmentManager(), docType, "read").send(path);
            } else {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String content = activity.getString(R.string.gk);

                MessageDialog dialog = new MessageDialog(
                        activity.getString(R.string.gl),
                        content,
                        new ReaderDialogs.MissingFileListener()
                );
                dialog.showIfNotShowing(fragmentManager);
            }
        }

        return Unit.INSTANCE;
    }
}
