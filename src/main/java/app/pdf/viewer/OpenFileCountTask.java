/*
 * Suspend lambda that reads the stored open_file_count through MmkvHolder, adds one and writes it
 * back. It never suspends.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.billing.MmkvHolder;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Increments the open_file_count counter by 1.
 */
public final class OpenFileCountTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public OpenFileCountTask(Continuation<? super OpenFileCountTask> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the result passed in carries a failure, before any change to the counter.
        kotlin.ResultKt.throwOnFailure(result);
        // A missing key reads as 0, so the first run stores 1.
        int count = MmkvHolder.getInt("open_file_count", 0);
        // putInt takes the value first and the key second.
        MmkvHolder.putInt(count + 1, "open_file_count");
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenFileCountTask((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance and runs it at once with Unit as the result.
        return new OpenFileCountTask((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
}
