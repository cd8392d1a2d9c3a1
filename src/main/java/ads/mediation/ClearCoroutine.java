/*
 * Coroutine body that calls release on its InterstitialLoader when run and then returns Unit. b
 * builds a fresh instance bound to a new continuation, and n builds that instance and runs its l
 * with Unit.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ClearCoroutine extends dl.f_2 implements Function2 {
    public final InterstitialLoader loader;

    public ClearCoroutine(InterstitialLoader interstitialLoader, bl.d_2 continuation) {
        super(2, continuation);
        this.loader = interstitialLoader;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new ClearCoroutine(this.loader, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        // The scope argument is only cast, never used; the work happens in the new instance's l.
        return ((ClearCoroutine) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        // The release happens on whatever dispatcher launched this coroutine.
        this.loader.release();
        return Unit.INSTANCE;
    }
}
