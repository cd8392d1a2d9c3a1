/*
 * Writes a page index into a shared IntRef and then hands a PageEvent for that page to the
 * tracker's pageEvents. Sharing the IntRef lets the launching code read back the last page this
 * coroutine reached. The constructor takes index, tracker, continuation and ref in that order, and
 * create keeps that order when it copies them.
 */
package app.pdf.viewer2;

import bl.Continuation;

import co.CoroutineScope;

import kotlin.Unit;

import ll.IntRef;

import org.jetbrains.annotations.NotNull;

import xk.ResultKt;

public final class PostPageCoroutine extends dl.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final AnalyticsTracker tracker;
    public final int pageIndex;
    public final IntRef pageRef;

    public PostPageCoroutine(int i, AnalyticsTracker analyticsTracker, Continuation continuation, IntRef intRef) {
        super(2, continuation);
        this.pageRef = intRef;
        this.pageIndex = i;
        this.tracker = analyticsTracker;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.pageIndex;
        // The write comes before the event is handed on, so the ref already holds the new page
        // when pageEvents receives it; e.g. index 7 leaves element at 7.
        this.pageRef.element = i;
        // The PageEvent is built with null as its first argument and the page index as its second.
        this.tracker.pageEvents.j(new AnalyticsTracker.PageEvent(null, i));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostPageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PostPageCoroutine(this.pageIndex, this.tracker, continuation, this.pageRef);
    }
}
