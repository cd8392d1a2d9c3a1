/*
 * Runs when the save prompt is declined. It drops the collected signatures, starts a document
 * reload, resets every page editor against the current PDF view and edit layer, and then notifies
 * view-model observers. invoke builds a fresh instance through create and runs its body once; the
 * body has no suspension point, so it completes in a single step.
 */
package app.pdf.viewer;

import androidx.lifecycle.ViewModelKt;

import app.pdf.viewer2.ReaderViewModel;
import app.pdf.viewer2.ReloadDocumentCoroutine;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> fragment;

    public SaveDialogCoroutine(PdfReaderBaseActivity<ReaderViewModel, Object> fragment, Continuation<? super SaveDialogCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object pv, Object pv1) {
        return ((SaveDialogCoroutine) (Object) create(pv, (Continuation) pv1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveDialogCoroutine(this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ReaderViewModel viewModel = fragment.getViewModel();
        viewModel.signatures.clear();
        // The reload is launched in the view-model scope and not awaited, so the editor reset and
        // the notification below run before it finishes, and it is not cancelled along with the
        // activity's lifecycle scope that runs this coroutine.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadDocumentCoroutine(viewModel, null));
        for (Pair pair : viewModel.getEditors()) {
            ((PageEditor) pair.getSecond()).reset(fragment.getPdfView(), fragment.getBinding().editLayer);
        }
        viewModel.notifyChanged();
        return Unit.INSTANCE;
    }
}
