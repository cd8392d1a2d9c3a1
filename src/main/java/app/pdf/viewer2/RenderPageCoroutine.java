/*
 * Writes a page index into a shared IntRef and then reports that page to a three-argument callback
 * with a null bitmap and FALSE. The callback's index is read back from the IntRef after the write,
 * so both carry the same value. invoke runs the body synchronously on a fresh instance from
 * create, which copies the ref, index and callback.
 */
package app.pdf.viewer2;

import android.graphics.Bitmap;

import bl.Continuation;

import co.CoroutineScope;

import kl.n_2;

import kotlin.Unit;

import ll.IntRef;

import org.jetbrains.annotations.NotNull;

import xk.ResultKt;

public final class RenderPageCoroutine extends dl.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final n_2<Integer, Bitmap, Boolean, Unit> callback;
    public final int pageIndex;
    public final IntRef pageRef;

    public RenderPageCoroutine(IntRef intRef, int i, n_2<? super Integer, ? super Bitmap, ? super Boolean, Unit> callback, Continuation<? super RenderPageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.pageRef = intRef;
        this.pageIndex = i;
        this.callback = (n_2<Integer, Bitmap, Boolean, Unit>) callback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        n_2<Integer, Bitmap, Boolean, Unit> callback = this.callback;
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        IntRef intRef = this.pageRef;
        // The IntRef is shared with the launcher; when several launches share one ref, the one
        // that runs last decides the value left in it.
        intRef.element = this.pageIndex;

        // e.g. pageIndex 5: element becomes 5 and the callback receives (5, null, false).
        callback.k(new Integer(intRef.element), null, Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RenderPageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        RenderPageCoroutine coroutine = new RenderPageCoroutine(this.pageRef, this.pageIndex, this.callback, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
