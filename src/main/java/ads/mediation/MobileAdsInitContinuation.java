package ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.ContextProvider;

public final class MobileAdsInitContinuation extends dl.f_2 implements Function2 {

    public final InitCallback callback;

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new MobileAdsInitContinuation(callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MobileAdsInitContinuation) (Object) b((co.f0_2) coroutineScope, (bl.d_2) continuation)).l(Unit.INSTANCE);
    }

    /**
     * Initializes MobileAds and reports success. A null context reports failure. A throw from
     * initialize, or from onInitSuccess itself, also reaches onInitFailed, so both callbacks can
     * fire.
     */
    @Override
    public final Object l(@NotNull Object obj) {
        InitCallback initListener = callback;
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);

        try {
            Context context = ContextProvider.getContext();
            Unit result;
            if (context != null) {
                MobileAds.initialize(context);
                String tag = AdStateHolder.tag;
                callback.onInitSuccess();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }

            if (result == null) {
                initListener.onInitFailed("init error by context is null");
            }
        } catch (Throwable e) {
            // getMessage can be null, so the failure text passed on may be null.
            initListener.onInitFailed(e.getMessage());
        }
        return Unit.INSTANCE;
    }

    public MobileAdsInitContinuation(InitCallback init, bl.d_2 continuation) {
        super(2, continuation);
        this.callback = init;
    }
}
