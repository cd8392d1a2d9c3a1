/*
 * Opens the document options dialog for the file shown in the reader. If the activity has no
 * DocEntity yet, one is built from the activity's file URI as a PDF and stored on the activity, so
 * later clicks reuse it. Any failure in that step is caught and sent to Crashlytics, and docEntity
 * stays null, so no dialog appears. The dialog's choices go to a DocOptionsClickListener that
 * holds the same entity and activity.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.db.data.DocEntity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dialog.DocOptionsDialog;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import paths.PathUtils;
import app.billing.DocumentType;

public final class DocInfoClickHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke(Object p1) {
        if (activity.docEntity == null) {
            Object result;
            try {
                File file = PathUtils.resolveFile(activity.fileUri);
                DocEntity.Companion companion = DocEntity.Companion;
                DocEntity entity = companion.fromFile(file, DocumentType.PDF, 0);
                activity.docEntity = entity;
                result = Unit.INSTANCE;
            } catch (Throwable t) {
                // Works like Kotlin's runCatching: the throwable is wrapped in a Result.Failure so
                // that a single check below decides whether to report it.
                result = new kotlin.Result.Failure(t);
            }
            // Failures while building the entity are only reported
            Throwable exception = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
            if (exception != null) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
        // This is checked again rather than written as an else, because the block above may have
        // just filled the field.
        if (activity.docEntity != null) {
            DocEntity doc = activity.docEntity;
            DocOptionsDialog docOptionsDialog =
                    new DocOptionsDialog(
                            doc.getDocType(),
                            doc.getName(),
                            doc.getDate(),
                            false, true,
                            new DocOptionsClickListener(doc, activity));

            docOptionsDialog.showSafely(activity.getSupportFragmentManager());
        }
        return Unit.INSTANCE;
    }

    public DocInfoClickHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
