/*
 * Calls a stored three-argument page callback once with the page index, a null Bitmap and FALSE.
 * With no suspension point, invoke runs the call synchronously on whatever dispatcher launched it,
 * and create copies the callback and index into a new instance for each launch.
 */
package app.pdf.viewer2;

import android.graphics.Bitmap;

import bl.Continuation;

import co.CoroutineScope;

import kl.n_2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import xk.ResultKt;

public final class NotifyPageCoroutine extends dl.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final n_2<Integer, Bitmap, Boolean, Unit> callback;
    public final int pageIndex;

    public NotifyPageCoroutine(n_2<? super Integer, ? super Bitmap, ? super Boolean, Unit> callback, int i, Continuation<? super NotifyPageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (n_2<Integer, Bitmap, Boolean, Unit>) callback;
        this.pageIndex = i;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // The bitmap slot is always null here, so for pageIndex 3 the receiver gets (3, null,
        // false): a page notice with no image.
        this.callback.k(new Integer(this.pageIndex), null, Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyPageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyPageCoroutine(this.callback, this.pageIndex, (Continuation) continuation);
    }
}
