package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * One-step coroutine body that signals load on its callback. TradPlusNativeListener launches it.
 */
public final class ReportCoroutine extends dl.f_2 implements Function2 {
    public final NativeAdCallback callback;

    public ReportCoroutine(NativeAdCallback nativeAdCallback, bl.d_2 continuation) {
        super(2, continuation);
        this.callback = nativeAdCallback;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        // Makes a fresh instance bound to the given continuation. n builds one and runs it at
        // once.
        return (bl.d_2<Unit>) (bl.d_2) new ReportCoroutine(this.callback, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        return ((ReportCoroutine) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        // There is no suspension point, so the body finishes in a single call.
        this.callback.notifyLoaded();
        return Unit.INSTANCE;
    }
}
