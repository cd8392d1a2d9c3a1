/*
 * Click callback that sends an email to the address held on the reader activity. It first logs
 * click_send_email tagged reader; with no address, the click does nothing.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import app.billing.Analytics;
import util.ShareHelper;

public final class SendEmailClickHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke(Object p1) {
        // Read once into a local so that the null check and the send use the same value.
        String email = activity.email;
        if (email != null) {
            Analytics.logEvent("click_send_email", "reader");
            ShareHelper.sendEmail(activity, email);
        }
        return Unit.INSTANCE;
    }

    public SendEmailClickHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
