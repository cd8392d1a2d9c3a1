/*
 * Coroutine body whose only effect is to call release on its TimedLoader. b makes a fresh copy
 * bound to the same loader, and invoke makes one and runs it at once.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DestroyAdContinuation extends dl.f_2 implements Function2 {
    public final TimedLoader layer;

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object value, @NotNull bl.d_2<?> completion) {
        return (bl.d_2<Unit>) (bl.d_2) new DestroyAdContinuation(this.layer, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DestroyAdContinuation) (Object) this.b((co.f0_2) p1, (bl.d_2) p2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object result) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(result);
        this.layer.release();
        return Unit.INSTANCE;
    }

    public DestroyAdContinuation(TimedLoader layer, bl.d_2 continuation) {
        super(2, continuation);
        this.layer = layer;
    }
}
