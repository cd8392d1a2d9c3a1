/*
 * Coroutine body that sends OM_SUCCESS to the AdAdapter's OmAdSession when run, if the adapter has
 * one. b builds a fresh instance that carries both the adapter and the AdErrorInfo over to a new
 * continuation. n builds that instance and runs its l with Unit.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ads.model.AdErrorInfo;
import ads.model.OmResult;
import ads.om.OmAdSession;

public final class ImpressionCoroutine extends dl.f_2 implements Function2 {
    public final AdAdapter adapter;
    public final AdErrorInfo errorInfo;

    public ImpressionCoroutine(AdAdapter adAdapter, AdErrorInfo adErrorInfo, bl.d_2 continuation) {
        super(2, continuation);
        this.adapter = adAdapter;
        this.errorInfo = adErrorInfo;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        // Both stored values move into the copy, so the instance that actually runs sees the same
        // adapter and error info.
        return (bl.d_2<Unit>) (bl.d_2) new ImpressionCoroutine(this.adapter, this.errorInfo, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        // The scope argument is only cast, never used; the work happens in the new instance's l.
        return ((ImpressionCoroutine) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        OmAdSession omSession = this.adapter.omSession;
        // The session is read at run time. If it is absent, no event is sent and the coroutine
        // still completes normally.
        if (omSession != null) {
            omSession.sendEvent(OmResult.OM_SUCCESS);
        }
        return Unit.INSTANCE;
    }
}
