/*
 * Moves one annotation message from the view model's active annotations list into its
 * removedAnnotations list and then hands the same object to selectedAnnotation. The body has no
 * suspension point, so invoke runs the whole move in one call, and create copies the view model
 * and message into a fresh instance for each launch.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import bl.Continuation;

import co.CoroutineScope;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.reader.ui.AnnotationMessage;
import xk.ResultKt;

public final class MoveAnnotationCoroutine extends dl.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ReaderViewModel viewModel;
    public final AnnotationMessage message;

    public MoveAnnotationCoroutine(ReaderViewModel readerViewModel, AnnotationMessage annotationMessage, Continuation<? super MoveAnnotationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = readerViewModel;
        this.message = annotationMessage;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        ReaderViewModel readerViewModel = this.viewModel;
        cl.CoroutineSingletons coroutineSingletons = cl.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        AnnotationMessage it = this.message;
        ArrayList arrayList = readerViewModel.annotations;
        // ArrayList.remove(Object) drops only the first equal entry; if the message is absent
        // nothing is removed, yet it is still added to removedAnnotations below, and running twice
        // adds it there twice.
        arrayList.remove(it);

        ArrayList arrayList2 = readerViewModel.removedAnnotations;
        arrayList2.add(it);

        MutableLiveData<AnnotationMessage> selected = readerViewModel.selectedAnnotation;
        // Passes the very instance now held in removedAnnotations, so later lookups by equality on
        // that list find it.
        selected.k(it);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MoveAnnotationCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        MoveAnnotationCoroutine coroutine = new MoveAnnotationCoroutine(this.viewModel, this.message, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
