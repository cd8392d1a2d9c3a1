/*
 * Click callback that logs enter_vip_page_source with the source read_gift, then starts
 * SubscriptionActivity with that same source string. Its argument is not read.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import app.billing.Analytics;

public final class VipClickHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke(Object p1) {
        Analytics.logEvent("enter_vip_page_source", "read_gift");
        SubscriptionActivity.Companion.start(activity, "read_gift");
        return Unit.INSTANCE;
    }

    public VipClickHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
