/*
 * Coroutine body that shows an ad through a reward adapter for an InterstitialLoader host. It
 * first replaces the host's timer with a new one that runs a ShowTimeoutTask after the host's
 * timeout, and then calls show. A false result reports a show-call failure to the host straight
 * away.
 */
package ads.mediation;

import android.app.Activity;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdAction extends dl.SuspendLambda implements Function2 {
    public final BaseRewardAdapter loader;
    public final InterstitialLoader host;
    public final Activity activity;

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        cl.CoroutineSingletons suspended = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        xk.ResultKt.throwOnFailure(value);

        BaseAdLoader adLoader = this.host;

        // Cancelling first keeps an earlier timeout task from firing alongside the new one.
        adLoader.cancelTimer();
        adLoader.timer = new Timer();
        // The timer is armed before show, so a show that never reports back is still bounded by
        // the timeout. When show returns false, the timer is not cancelled here.
        adLoader.timer.schedule(new ShowTimeoutTask(adLoader), adLoader.timeout);

        boolean show = this.loader.show(this.activity);

        if (!show) {
            adLoader.onFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowAdAction) (Object) create((co.CoroutineScope) scope, (bl.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowAdAction(InterstitialLoader host, BaseRewardAdapter loader, Activity activity, bl.Continuation completion) {
        super(2, completion);
        this.host = host;
        this.loader = loader;
        this.activity = activity;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public final bl.Continuation<Unit> create(Object obj, @org.jetbrains.annotations.NotNull bl.Continuation<?> continuation) {
        return (bl.Continuation<Unit>) (bl.Continuation) new ShowAdAction(this.host, this.loader, this.activity, continuation);
    }

}
