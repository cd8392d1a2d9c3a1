/*
 * Hands a PageEvent for one page index to the tracker's pageEvents, with no shared IntRef
 * involved. There is no suspension point, so invoke runs the body at once on a fresh instance from
 * create, which copies the tracker and index each time.
 */
package app.pdf.viewer2;

import bl.Continuation;

import co.CoroutineScope;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import xk.ResultKt;

public final class PostPageEventCoroutine extends dl.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final AnalyticsTracker tracker;
    public final int pageIndex;

    public PostPageEventCoroutine(AnalyticsTracker analyticsTracker, int i, Continuation<? super PostPageEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tracker = analyticsTracker;
        this.pageIndex = i;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The event's first argument is null; e.g. pageIndex 2 yields PageEvent(null, 2).
        this.tracker.pageEvents.j(new AnalyticsTracker.PageEvent(null, this.pageIndex));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostPageEventCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        PostPageEventCoroutine coroutine = new PostPageEventCoroutine(this.tracker, this.pageIndex, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
