/*
 * Handles a tap on a text view by logging a send-email event tagged with the scan source, then
 * passing the activity and the view model's name to EmailSender. The view model must be a
 * TitleViewModel, and the clicked view is only cast.
 */
package app.scan.flow;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.billing.Analytics;
import app.billing.EmailSender;
import app.pdf.viewer2.TitleViewModel;
import kotlin.jvm.internal.Lambda;

public final class SendEmailAction extends Lambda implements Function1 {
  public final DocScannerResultActivity activity;

  public SendEmailAction(DocScannerResultActivity docScannerResultActivity) {
    super(1);
    this.activity = docScannerResultActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    AppCompatTextView appCompatTextView = (AppCompatTextView) obj;
    Analytics.INSTANCE.getClass();
    Analytics.logEvent("click_send_email", "scan");
    DocScannerResultActivity docScannerResultActivity = this.activity;
    // name is the same value the share action turns into a file path.
    EmailSender.send(docScannerResultActivity, ((TitleViewModel) docScannerResultActivity.getViewModel()).name);
    return Unit.INSTANCE;
  }
}
