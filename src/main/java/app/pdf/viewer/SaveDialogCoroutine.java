package app.pdf.viewer;

import androidx.lifecycle.ViewModelKt;

import app.pdf.viewer2.ReaderViewModel;
import app.pdf.viewer2.ViewModelRefreshTask;
import continuation.SuspendContinuation;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import result.ResultUtils;

/**
 * Discards unsaved edits: clears the signatures, refreshes the model, resets every page editor and
 * then notifies observers.
 */
public final class SaveDialogCoroutine extends SuspendLambda implements Function2 {
    public final PdfReaderBaseFragment<ReaderViewModel, Object> fragment;

    public SaveDialogCoroutine(PdfReaderBaseFragment<ReaderViewModel, Object> fragment, SuspendContinuation<? super SaveDialogCoroutine> completion) {
        super(2, (SuspendContinuation) completion);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object pv, Object pv1) {
        // Each call builds a fresh instance holding the same fragment and runs it to completion
        // without suspending.
        return ((SaveDialogCoroutine) (Object) create(pv, (SuspendContinuation) pv1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final SuspendContinuation<Unit> create(Object obj, @NotNull SuspendContinuation<?> completion) {
        return (SuspendContinuation<Unit>) (SuspendContinuation) new SaveDialogCoroutine(this.fragment, (SuspendContinuation) completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows a failure passed in as the resumed result.
        kotlin.ResultKt.throwOnFailure(result);
        ReaderViewModel viewModel = fragment.getViewModel();
        viewModel.signatures.clear();
        // The refresh runs in the view model scope and is not awaited, so the editor resets below
        // may finish first.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new ViewModelRefreshTask(viewModel, null), 3);
        for (Pair pair : viewModel.getEditors()) {
            ((PageEditor) pair.u).reset(fragment.getPdfView(), fragment.getBinding().editLayer);
        }
        viewModel.notifyChanged();
        return Unit.INSTANCE;
    }
}
