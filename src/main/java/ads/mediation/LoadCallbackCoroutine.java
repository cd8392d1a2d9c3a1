package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that calls adapter.onLoaded once, with no suspension.
 */
public final class LoadCallbackCoroutine extends dl.f_2 implements Function2 {

    public final TradPlusInterstitialAdapter adapter;

    public LoadCallbackCoroutine(TradPlusInterstitialAdapter adapter, bl.d_2 continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new LoadCallbackCoroutine(adapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadCallbackCoroutine) b(obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);

        // InterstitialListener launches this only after ecpm and network code are set on the
        // adapter.
        adapter.onLoaded();
        return Unit.INSTANCE;
    }
}
