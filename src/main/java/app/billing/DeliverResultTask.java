package app.billing;

import account.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that hands result to the callback; result may be null. Each run invokes the
 * callback once.
 */
public final class DeliverResultTask extends dl.f_2 implements Function2 {
    public final Function1<UserInfo, Unit> callback;
    public final UserInfo result;

    public DeliverResultTask(Function1<? super UserInfo, Unit> callback, UserInfo result, bl.d_2<? super DeliverResultTask> completion) {
        super(2, (bl.d_2) completion);
        this.callback = (Function1<UserInfo, Unit>) callback;
        this.result = result;
    }

    @Override
    public final Object l(@NotNull Object value) {
        xk.m_2.a(value);
        callback.invoke(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeliverResultTask) (Object) b((co.f0_2) scope, (bl.d_2) completion)).l(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object value, @NotNull bl.d_2<?> completion) {
        // Each start gets a fresh instance with the same callback and result.
        return (bl.d_2<Unit>) (bl.d_2) new DeliverResultTask(callback, result, (bl.d_2) completion);
    }
}
