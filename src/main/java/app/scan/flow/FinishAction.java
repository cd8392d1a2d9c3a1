/*
 * Closes the scan result activity when invoked with the clicked text view; the argument is only
 * cast, so passing anything other than an AppCompatTextView throws ClassCastException, and the
 * result is always Unit.
 */
package app.scan.flow;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda implements Function1 {
  public final DocScannerResultActivity activity;

  public FinishAction(DocScannerResultActivity docScannerResultActivity) {
    super(1);
    this.activity = docScannerResultActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    AppCompatTextView appCompatTextView = (AppCompatTextView) obj;
    this.activity.finish();
    return Unit.INSTANCE;
  }
}
