/*
 * Drops one message from the view model's removedAnnotations list and then hands
 * selectedAnnotation first null and then a replacement, through two separate calls.
 * MoveAnnotationCoroutine is the code here that adds to removedAnnotations. No suspension point
 * exists, so invoke runs everything at once on a fresh instance from create.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import bl.Continuation;

import co.CoroutineScope;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.reader.ui.AnnotationMessage;
import xk.ResultKt;

public final class ReplaceAnnotationCoroutine extends dl.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ReaderViewModel viewModel;
    public final AnnotationMessage removed;
    public final AnnotationMessage replacement;

    public ReplaceAnnotationCoroutine(ReaderViewModel readerViewModel, AnnotationMessage annotationMessage, AnnotationMessage annotationMessage2, Continuation<? super ReplaceAnnotationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = readerViewModel;
        this.removed = annotationMessage;
        this.replacement = annotationMessage2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ReaderViewModel readerViewModel = this.viewModel;
        // remove(Object) drops only the first equal entry and does nothing if it is absent; the
        // replacement is not added to annotations here.
        readerViewModel.removedAnnotations.remove(this.removed);
        MutableLiveData<AnnotationMessage> selected = readerViewModel.selectedAnnotation;
        // null is handed over before the replacement, in that order.
        selected.j(null);
        selected.k(this.replacement);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReplaceAnnotationCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReplaceAnnotationCoroutine(this.viewModel, this.removed, this.replacement, (Continuation) continuation);
    }
}
