/*
 * Coroutine body that reports once whether notifications are enabled. While its stored flag is
 * unset, it logs "notification_less_13_status" as "True" or "False" and then sets the flag so
 * later runs skip the report. It never suspends, so invokeSuspend runs straight through and
 * returns Unit. invoke builds a fresh instance through create and runs it with Unit as the resume
 * value.
 */
package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import app.billing.NotificationUtils;

public final class NotificationStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public NotificationStatusCoroutine(ReaderHomeActivity activity, Continuation<? super NotificationStatusCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    public final ReaderHomeActivity activity;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        if (!MmkvHolder.getBoolean("6MxKRDgP", false)) {
            boolean notificationsEnabled = NotificationUtils.areNotificationsEnabled(activity);
            Analytics analytics = Analytics.INSTANCE;
            String value = notificationsEnabled ? "True" : "False";
            analytics.getClass();
            Analytics.logEvent("notification_less_13_status", value);
            // The flag is written after logging. If anything above throws, the flag stays unset
            // and the next run tries again.
            MmkvHolder.putBoolean("6MxKRDgP", true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationStatusCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each create gives a new instance bound to the same activity, using the given
        // continuation as its completion.
        return (Continuation<Unit>) (Continuation) new NotificationStatusCoroutine(activity, (Continuation) continuation);
    }
}
