package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.billing.MmkvHolder;


import runtime.ResultUtils;

import suspendlambda.SuspendBlock;

/**
 * Increments the open_file_count counter by 1.
 */
public final class OpenFileCountTask extends SuspendBlock implements Function2 {

    public OpenFileCountTask(Continuation2<? super OpenFileCountTask> continuation) {
        super(2, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed result is rethrown before the counter is read, so a failure is not counted.
        kotlin.ResultKt.throwOnFailure(result);
        // A missing key reads as 0, so the first open stores 1.
        int count = MmkvHolder.getInt("open_file_count", 0);
        // putInt takes the value before the key.
        MmkvHolder.putInt(count + 1, "open_file_count");
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new OpenFileCountTask((Continuation2) continuation);
    }

    @Override
    public final Object invokeBlock(Object scope, Object continuation) {
        return new OpenFileCountTask((Continuation2) continuation).invokeSuspend(Unit.INSTANCE);
    }
}
