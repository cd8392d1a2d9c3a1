/*
 * Applies the list change that follows an annotation deletion, then announces it. If a matching
 * tracked message was found it is dropped from annotations; otherwise the newly built message is
 * recorded in addedAnnotations. It then calls notifyChanged and posts null followed by the event
 * to annotationEvents. DeleteStyleLayerCoroutine launches it on Dispatchers.Main after the PDF
 * edit.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import event.AnnotationEvent;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.reader.ui.AnnotationMessage;
import kotlin.ResultKt;

public final class RefreshLayersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AnnotationMessage existing;
    public final AnnotationEvent event;
    public final AnnotationMessage message;
    public final ReaderViewModel viewModel;

    public RefreshLayersCoroutine(AnnotationMessage annotationMessage, ReaderViewModel readerViewModel, AnnotationMessage annotationMessage2, AnnotationEvent annotationEvent, Continuation<? super RefreshLayersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.existing = annotationMessage;
        this.viewModel = readerViewModel;
        this.message = annotationMessage2;
        this.event = annotationEvent;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        ReaderViewModel readerViewModel = this.viewModel;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        AnnotationMessage annotationMessage = this.existing;
        // A null here means the modification-time search in DeleteStyleLayerCoroutine found no
        // tracked entry, so the built message goes into addedAnnotations instead.
        if (annotationMessage != null) {
            readerViewModel.annotations.remove(annotationMessage);
        } else {
            readerViewModel.addedAnnotations.add(this.message);
        }

        readerViewModel.notifyChanged();
        MutableLiveData<AnnotationEvent> events = readerViewModel.annotationEvents;
        // Both values go through postValue, so observers are reached later on the main thread
        // rather than inside this call, and the event is the value left after both.
        events.postValue(null);
        events.postValue(this.event);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLayersCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshLayersCoroutine(this.existing, this.viewModel, this.message, this.event, (Continuation) continuation);
    }
}
