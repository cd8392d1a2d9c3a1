/*
 * Handles a pick in the document options dialog, chosen by the picked item's id. Share passes the
 * document file to ShareHelper. File info puts the entity's type, path, name, date and size into a
 * Bundle and shows a FileInfoDialog. Convert long image shows a progress dialog and launches
 * ConvertLongImageAction on the view model's scope, on the IO dispatcher, starting from the
 * activity's current page. Ids that match none of these do nothing, and the options dialog is
 * dismissed after every pick.
 */
package app.pdf.viewer;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.db.data.DocEntity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import java.io.File;
import java.util.Collections;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import viewer.dialogs.FileInfoDialog;
import viewer.dialogs.ProgressDialog;
import pdfview.PageNavigator;
import kotlin.jvm.internal.Ref;
import app.billing.Analytics;
import app.billing.DocumentType;
import util.ShareHelper;
import viewmodel.ConvertLongImageAction;
import app.pdf.viewer2.ReaderViewModel;

public final class DocOptionsClickListener implements DialogInterface.OnClickListener {

    /**
     * Entity captured when the options dialog was built; every branch reads its path and metadata
     * from it.
     */
    public final DocEntity docEntity;
    public final PDFReaderActivity activity;

    // "which" carries the view id of the option picked in the dialog
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != R.id.item_convert_long_image) {
            if (which != R.id.item_file_info) {
                if (which == R.id.item_share) {
                    File file = new File(docEntity.getPath());
                    ShareHelper.shareFiles(activity, Collections.singletonList(file));
                }
            } else {
                DocumentType docType = docEntity.getDocType();
                String path = docEntity.getPath();
                String name = docEntity.getName();
                long date = docEntity.getDate();
                long size = docEntity.getSize();
                FileInfoDialog fileInfoDialog = new FileInfoDialog();
                Bundle bundle = new Bundle();
                // docType may be null; the bundle then stores null instead of calling name() on
                // it.
                bundle.putString("docType", docType != null ? docType.name() : null);
                bundle.putString("path", path);
                bundle.putString("fileName", name);
                bundle.putLong("lastDate", date);
                bundle.putLong("size", size);
                fileInfoDialog.setArguments(bundle);
                fileInfoDialog.showSafely(activity.getSupportFragmentManager());
            }
        } else {
            Analytics.logEvent("convert_long_image_click");
            ProgressDialog progressDialog = new ProgressDialog();
            progressDialog.showIfNotShowing(activity.getSupportFragmentManager());
            ReaderViewModel viewModel = (ReaderViewModel) activity.getViewModel();
            int currentPage = activity.currentPage;
            ConvertCallback callback = new ConvertCallback(progressDialog, activity);
            PageNavigator pageNavigator = viewModel.pageNavigator;
            Ref.ObjectRef holder = new Ref.ObjectRef();
            // The convert job is launched only when the view model has a page navigator.
            if (pageNavigator != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ConvertLongImageAction(pageNavigator, currentPage, callback, holder, viewModel));
            }
        }
        // Runs after every branch, unknown ids included, so the options dialog always closes after
        // a click.
        dialog.dismiss();
    }

    public DocOptionsClickListener(DocEntity docEntity, PDFReaderActivity activity) {
        this.docEntity = docEntity;
        this.activity = activity;
    }
}
