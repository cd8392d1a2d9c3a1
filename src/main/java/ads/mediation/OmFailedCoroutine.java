/*
 * Coroutine body that AdCleanupTask launches on the main dispatcher when an ad finishes with an
 * error. When run, it records an OM_FAILED event on the host's OM tracker, and does nothing if the
 * host has no tracker.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import model.AdErrorInfo;
import ads.om.OmAdSession;

public final class OmFailedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied, together with the error details, into every instance made by create, so each copy
     * targets the same host.
     */
    public final AdHost host;
    public final AdErrorInfo adInfo;
    public final int errorCode;
    public final String errorMessage;

    public OmFailedCoroutine(AdHost host, AdErrorInfo adInfo, int errorCode, String errorMessage, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.host = host;
        this.adInfo = adInfo;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object result, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new OmFailedCoroutine(host, adInfo, errorCode, errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts the first argument to CoroutineScope, makes a fresh copy and runs it at
        // once with Unit as the resume value.
        return ((OmFailedCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the tracker is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        OmAdSession omTracker = host.omTracker;
        // omTracker is read when the body runs, so a tracker set or cleared between launch and
        // execution is what counts.
        if (omTracker != null) {
            omTracker.trackEvent(LoadState.OM_FAILED);
        }
        return Unit.INSTANCE;
    }
}
