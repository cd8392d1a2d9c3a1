package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import model.AdErrorInfo;
import model.OmEvent;
import om.OmTracker;

/**
 * Coroutine body that records OM_FAILED on the host's tracker. adInfo, errorCode and errorMessage
 * are copied into each new instance, but l does not read them.
 */
public final class OmFailedCoroutine extends dl.f_2 implements Function2 {

    public final AdHost host;
    public final AdErrorInfo adInfo;
    public final int errorCode;
    public final String errorMessage;

    public OmFailedCoroutine(AdHost host, AdErrorInfo adInfo, int errorCode, String errorMessage, bl.d_2 cont) {
        super(2, cont);
        this.host = host;
        this.adInfo = adInfo;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object result, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new OmFailedCoroutine(host, adInfo, errorCode, errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OmFailedCoroutine) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        OmTracker omTracker = host.omTracker;
        // With no tracker nothing is recorded, but the body still completes.
        if (omTracker != null) {
            omTracker.trackEvent(OmEvent.OM_FAILED);
        }
        return Unit.INSTANCE;
    }
}
