/*
 * Coroutine body that starts the loader's OmAdSession with the loader's videoPayload when run, if
 * a session exists. create builds a fresh instance bound to a new continuation, and invoke runs
 * that instance's invokeSuspend with Unit.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ads.om.OmAdSession;

public final class ShowReportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdLoader carrier;

    public ShowReportCoroutine(BaseAdLoader omCarrier, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.carrier = omCarrier;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ShowReportCoroutine(this.carrier, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never used; the work happens in the new instance's
        // invokeSuspend.
        return ((ShowReportCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is thrown here, before the session is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        BaseAdLoader omCarrier = this.carrier;
        OmAdSession omSession = omCarrier.omSession;
        // The session and payload are read when the coroutine runs, so values set after launch are
        // the ones used; with no session nothing starts.
        if (omSession != null) {
            omSession.start(omCarrier.videoPayload);
        }
        return Unit.INSTANCE;
    }
}
