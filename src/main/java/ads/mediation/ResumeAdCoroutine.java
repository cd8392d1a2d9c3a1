/*
 * Coroutine body that, when run, marks its host active by calling setActive(true).
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ResumeAdCoroutine extends dl.f_2 implements Function2 {

    public final AdHost host;

    public ResumeAdCoroutine(AdHost host, bl.d_2 cont) {
        super(2, cont);
        this.host = host;
    }

    /**
     * Builds a fresh copy bound to the given continuation and the same host.
     */
    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object result, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new ResumeAdCoroutine(host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a new copy and runs its body at once with Unit as the value.
        return ((ResumeAdCoroutine) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        host.setActive(true);
        return Unit.INSTANCE;
    }
}
