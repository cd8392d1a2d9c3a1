/*
 * Coroutine body that finishes the AdAdapter's OmAdSession when run, if the adapter has one. b
 * builds a fresh instance bound to a new continuation, and n builds that instance and runs its l
 * with Unit.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ads.om.OmAdSession;

public final class CloseCoroutine extends dl.f_2 implements Function2 {
    public final AdAdapter adapter;

    public CloseCoroutine(AdAdapter adAdapter, bl.d_2 continuation) {
        super(2, continuation);
        this.adapter = adAdapter;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new CloseCoroutine(this.adapter, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        // The scope argument is only cast, never used; the work happens in the new instance's l.
        return ((CloseCoroutine) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        OmAdSession omSession = this.adapter.omSession;
        // The session is read when the coroutine runs, not when it is created. If the adapter has
        // no session by then, nothing happens.
        if (omSession != null) {
            omSession.finish();
        }
        return Unit.INSTANCE;
    }
}
