package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.billing.Analytics;

public final class VipButtonAction extends kotlin.jvm.internal.Lambda implements Function1 {

    public final ReaderHomeActivity activity;

    public VipButtonAction(ReaderHomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Both events are logged before the subscription screen opens, and both it and the events
        // use "home" as the source.
        Analytics.logEvent("vip_button_click");
        Analytics.logEvent("enter_vip_page_source", "home");
        SubscriptionActivity.Companion.start(activity, "home");
        return Unit.INSTANCE;
    }
}
