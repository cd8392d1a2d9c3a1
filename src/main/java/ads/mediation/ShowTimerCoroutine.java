/*
 * Coroutine body that shows an interstitial on an Activity under a timeout. It prepares the
 * loader, then starts a timer that fires ShowTimeoutTask after the loader's timeoutMillis. It then
 * asks the adapter to show the ad and reports a failure if that call returns false.
 */
package ads.mediation;

import android.app.Activity;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowTimerCoroutine extends dl.f_2 implements Function2 {

    public final TimedLoader adController;
    public final BaseInterstitialAdapter config;
    public final Activity activity;

    public ShowTimerCoroutine(TimedLoader adController, BaseInterstitialAdapter config, Activity activity, bl.d_2 completion) {
        super(2, completion);
        this.adController = adController;
        this.config = config;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object value, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new ShowTimerCoroutine(adController, config, activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowTimerCoroutine) b((co.f0_2) p1, (bl.d_2) p2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object result) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(result);

        AdLoaderBase controller = this.adController;
        controller.prepareShow();

        Timer timer = new Timer();
        // A new Timer is made on each run and stored on the controller, replacing any earlier
        // reference.
        controller.timer = timer;
        // Scheduled before show is called, so the timeout also covers the show call itself; the
        // task receives the controller.
        controller.timer.schedule(new ShowTimeoutTask(controller), controller.timeoutMillis);

        boolean b = config.show(activity);
        // A false return is reported as show failure -20012; the timer is not cancelled here.
        if (!b) {
            controller.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
