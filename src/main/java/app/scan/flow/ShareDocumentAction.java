/*
 * Shares the scan result by turning the view model's name into a file Uri and launching through
 * ActivityLauncher with two values taken from the activity's launching intent.
 */
package app.scan.flow;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.pdf.viewer2.TitleViewModel;
import app.ui.helpers.ActivityLauncher;
import kotlin.jvm.internal.Lambda;

public final class ShareDocumentAction extends Lambda implements Function1 {
  public final DocScannerResultActivity activity;

  public ShareDocumentAction(DocScannerResultActivity docScannerResultActivity) {
    super(1);
    this.activity = docScannerResultActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    AppCompatTextView appCompatTextView = (AppCompatTextView) obj;
    DocScannerResultActivity docScannerResultActivity = this.activity;
    DocScannerResultActivity docScannerResultActivity2 = this.activity;
    // name is treated as a file system path; Uri.fromFile produces a file scheme Uri for it.
    Uri uri = Uri.fromFile(new File(((TitleViewModel) docScannerResultActivity2.getViewModel()).name));
    Intent intent = docScannerResultActivity2.getIntent();
    // A null intent or a missing extra both give 0, and the boolean extra below defaults to false
    // the same way.
    Long boxedExtra = intent != null ? Long.valueOf(intent.getLongExtra("xnvsYLtP", 0L)) : null;
    long extraValue = boxedExtra != null ? boxedExtra.longValue() : 0L;
    Intent intent2 = docScannerResultActivity2.getIntent();
    ActivityLauncher.launch(docScannerResultActivity, uri, extraValue, null,
        intent2 != null && intent2.getBooleanExtra("kEzzXTuI", false), null);
    return Unit.INSTANCE;
  }
}
