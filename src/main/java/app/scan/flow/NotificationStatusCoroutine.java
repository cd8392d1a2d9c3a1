package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import app.billing.NotificationUtils;

/**
 * Logs the notification enabled status once for this activity.
 */
public final class NotificationStatusCoroutine extends dl.f_2 implements Function2 {

    public NotificationStatusCoroutine(ReaderHomeActivity activity, bl.d_2<? super NotificationStatusCoroutine> continuation) {
        super(2, (bl.d_2) continuation);
        this.activity = activity;
    }

    public final ReaderHomeActivity activity;

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        // Reported at most once. The flag is written after the event, so a failure before it means
        // the next run retries.
        if (!MmkvHolder.getBoolean("6MxKRDgP", false)) {
            boolean notificationsEnabled = NotificationUtils.areNotificationsEnabled(activity);
            Analytics analytics = Analytics.INSTANCE;
            String value = notificationsEnabled ? "True" : "False";
            analytics.getClass();
            Analytics.logEvent("notification_less_13_status", value);
            MmkvHolder.putBoolean("6MxKRDgP", true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        // Builds a fresh instance through b and runs its body with Unit.
        return ((NotificationStatusCoroutine) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @NotNull
    @Override
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        // Only activity is carried over. The new continuation replaces the old one.
        return (bl.d_2<Unit>) (bl.d_2) new NotificationStatusCoroutine(activity, (bl.d_2) continuation);
    }
}
