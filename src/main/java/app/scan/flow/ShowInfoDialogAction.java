/*
 * Shows an information dialog for the scanned file, built from two resource strings, a name
 * derived from the view model's stored name and a confirm action bound to the activity.
 */
package app.scan.flow;

import androidx.appcompat.widget.AppCompatImageView;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.pdf.viewer2.TitleViewModel;
import files.FileUtils;
import kotlin.jvm.internal.Lambda;
import viewer.dialogs.MessageDialog;

public final class ShowInfoDialogAction extends Lambda implements Function1 {
  public final DocScannerResultActivity activity;

  public ShowInfoDialogAction(DocScannerResultActivity docScannerResultActivity) {
    super(1);
    this.activity = docScannerResultActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    AppCompatImageView appCompatImageView = (AppCompatImageView) obj;
    int i = DocScannerResultActivity.defaultIndex;
    DocScannerResultActivity docScannerResultActivity = this.activity;
    docScannerResultActivity.getClass();
    String string = docScannerResultActivity.getString(com.pellezo.free.viewer.all.R.string.jg);
    String string2 = docScannerResultActivity.getString(com.pellezo.free.viewer.all.R.string.jh);
    // The stored name goes through FileUtils.getFileName before it is passed to the dialog.
    String name = FileUtils.getFileName(((TitleViewModel) docScannerResultActivity.getViewModel()).name);
    DialogConfirmAction confirmAction = new DialogConfirmAction(docScannerResultActivity);
    new MessageDialog(string, name, confirmAction, string2, null, 0)
        .showIfNotShowing(docScannerResultActivity.getSupportFragmentManager());
    return Unit.INSTANCE;
  }
}
