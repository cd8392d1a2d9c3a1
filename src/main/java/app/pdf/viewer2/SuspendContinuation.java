/*
 * Lets a suspending ReaderViewModel method resume: on resume it stores the incoming result, sets
 * the top bit of label and calls ReaderViewModel.handleContinuation again with itself.
 */
package app.pdf.viewer2;

import bl.Continuation;

import dl.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public final ReaderViewModel viewModel;
    public int label;

    public SuspendContinuation(ReaderViewModel readerViewModel, Continuation<? super SuspendContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Đặt bit cao của label để báo hiệu tiếp tục thực thi
        this.label |= 0x80000000;
        return ReaderViewModel.handleContinuation(this.viewModel, this);
    }
}
