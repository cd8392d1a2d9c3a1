/*
 * Coroutine body that initializes the Google Mobile Ads SDK with the application context and
 * reports the outcome to an InitCallback. It calls onInitSuccess after initialize returns, and
 * onInitFailed when there is no context or something throws.
 */
package ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import com.pellezo.free.viewer.App;

public final class MobileAdsInitContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final InitCallback callback;

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new MobileAdsInitContinuation(callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MobileAdsInitContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        InitCallback initListener = callback;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any SDK call if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);

        try {
            Context context = App.getInstance();
            Unit result;
            if (context != null) {
                MobileAds.initialize(context);
                String tag = AdStateHolder.tag;
                callback.onInitSuccess();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }

            // result is null only when no application context was found.
            if (result == null) {
                initListener.onInitFailed("init error by context is null");
            }
        } catch (Throwable e) {
            initListener.onInitFailed(e.getMessage());
        }
        return Unit.INSTANCE;
    }

    public MobileAdsInitContinuation(InitCallback init, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = init;
    }
}
