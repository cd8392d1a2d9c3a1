/*
 * Coroutine body that shows a loaded ad through a BaseInterstitialAdapter inside a given container
 * view for an activity. It never suspends: it makes one showWithContainer call and, when that
 * returns false, reports show failure -20012 "ERROR_AD_SHOW_CALL" to the owning BannerLoader.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class BannerShowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseInterstitialAdapter $adHandler;
    public final Activity $activity;
    public final ViewGroup $container;
    public final BannerLoader this$0;

    public BannerShowCoroutine(BaseInterstitialAdapter baseInterstitialAdapter, Activity activity, ViewGroup viewGroup, BannerLoader bannerLoader, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$adHandler = baseInterstitialAdapter;
        this.$activity = activity;
        this.$container = viewGroup;
        this.this$0 = bannerLoader;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Copies the adapter, activity, container and loader into a fresh instance bound to the
        // given continuation; the first argument is ignored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new BannerShowCoroutine(this.$adHandler, this.$activity, this.$container, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for this call and runs its body at once with Unit as the
        // resumed value.
        return ((BannerShowCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Only a false return triggers the report; an exception thrown by showWithContainer is not
        // caught here and propagates out of invokeSuspend.
        if (!this.$adHandler.showWithContainer(this.$activity, this.$container)) {
            BannerLoader bannerLoader = this.this$0;
            bannerLoader.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
