package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ads.om.VideoOmSession;

/**
 * One-step coroutine that starts the carrier's OM video session with its payload.
 */
public final class ShowReportCoroutine extends dl.f_2 implements Function2 {
    public final OmCarrier carrier;

    public ShowReportCoroutine(OmCarrier omCarrier, bl.d_2 continuation) {
        super(2, continuation);
        this.carrier = omCarrier;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        // Fresh instance per continuation. n builds one and runs it at once.
        return (bl.d_2<Unit>) (bl.d_2) new ShowReportCoroutine(this.carrier, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        return ((ShowReportCoroutine) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        OmCarrier omCarrier = this.carrier;
        VideoOmSession omSession = omCarrier.omSession;
        // With no OM session attached, nothing is started and the body just returns.
        if (omSession != null) {
            omSession.start(omCarrier.videoPayload);
        }
        return Unit.INSTANCE;
    }
}
