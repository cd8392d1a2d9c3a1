/*
 * Coroutine body that shows a loaded native ad through a BaseInterstitialAdapter, placing it in
 * the given view group and NativeAdContainer. It never suspends: it makes one showNative call and,
 * when that returns false, reports show failure -20012 "ERROR_AD_SHOW_CALL" to the owning
 * NativeAdLoader.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseInterstitialAdapter $adHandler;
    public final Activity $activity;
    public final ViewGroup $adView;
    public final adview.NativeAdContainer $adSlot;
    public final NativeAdLoader this$0;

    public ShowAdCoroutine(BaseInterstitialAdapter baseInterstitialAdapter, Activity activity, ViewGroup viewGroup, adview.NativeAdContainer adSlot, NativeAdLoader bannerLoader2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$adHandler = baseInterstitialAdapter;
        this.$activity = activity;
        this.$adView = viewGroup;
        this.$adSlot = adSlot;
        this.this$0 = bannerLoader2;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Copies the adapter, activity, view group, container and loader into a fresh instance
        // bound to the given continuation; the first argument is ignored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ShowAdCoroutine(this.$adHandler, this.$activity, this.$adView, this.$adSlot, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for this call and runs its body at once with Unit as the
        // resumed value.
        return ((ShowAdCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Only a false return triggers the report; an exception thrown by showNative is not caught
        // here and propagates out of invokeSuspend.
        if (!this.$adHandler.showNative(this.$adView, this.$adSlot)) {
            this.this$0.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
