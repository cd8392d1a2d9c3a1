/*
 * Coroutine body that marks its AdLoader ready by calling setReady(true) when it runs. b builds a
 * fresh copy bound to the same loader, and invoke builds one and runs it immediately.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class SetReadyContinuation extends dl.f_2 implements Function2 {

    public final AdLoader owner;

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new SetReadyContinuation(owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetReadyContinuation) (Object) b((co.f0_2) coroutineScope, (bl.d_2) continuation)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        owner.setReady(true);
        return Unit.INSTANCE;
    }

    public SetReadyContinuation(AdLoader owner, bl.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }
}
