package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot coroutine body that asks the adapter to show the native ad in the captured view and
 * slot.
 */
public final class ShowAdCoroutine extends dl.SuspendLambda implements Function2 {
    public final BaseInterstitialAdapter $adHandler;
    public final Activity $activity;
    public final ViewGroup $adView;
    public final yd.AdSlot $adSlot;
    public final BannerLoader2 this$0;

    public ShowAdCoroutine(BaseInterstitialAdapter baseInterstitialAdapter, Activity activity, ViewGroup viewGroup, yd.AdSlot adSlot, BannerLoader2 bannerLoader2, bl.Continuation continuation) {
        super(2, continuation);
        this.$adHandler = baseInterstitialAdapter;
        this.$activity = activity;
        this.$adView = viewGroup;
        this.$adSlot = adSlot;
        this.this$0 = bannerLoader2;
    }

    @Override
    @NotNull
    public final bl.Continuation<Unit> create(Object obj, @NotNull bl.Continuation<?> continuation) {
        // Each launch gets a fresh instance holding the same captured references.
        return (bl.Continuation<Unit>) (bl.Continuation) new ShowAdCoroutine(this.$adHandler, this.$activity, this.$adView, this.$adSlot, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowAdCoroutine) (Object) create(scope, (bl.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here, before any show attempt.
        xk.ResultUtils.throwOnFailure(result);
        // A false return from showNative is reported as show failure -20012. Nothing suspends, so
        // the body ends in one step.
        if (!this.$adHandler.showNative(this.$adView, this.$adSlot)) {
            this.this$0.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
