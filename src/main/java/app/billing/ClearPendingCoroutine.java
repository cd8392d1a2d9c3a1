/*
 * A suspend lambda whose body never suspends: invoke clones it with create, runs the cancel pass
 * on the calling thread and returns Unit. It reaches the print service through App's instance, so
 * it needs no context of its own.
 */
package app.billing;

import android.content.Context;
import android.print.PrintJob;
import android.print.PrintManager;

import com.pellezo.free.viewer.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Run after CrashHandler swallowed a print framework crash: cancels this app's print jobs that had
 * not finished, so none is left hanging.
 */
public final class ClearPendingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ClearPendingCoroutine(Continuation<? super ClearPendingCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation) new ClearPendingCoroutine((Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearPendingCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PrintManager printManager = (PrintManager) App.getInstance().getSystemService(Context.PRINT_SERVICE);
        // If the service is null, the pass is simply skipped.
        if (printManager != null) {
            for (PrintJob job : printManager.getPrintJobs()) {
                // Jobs that are queued, started or blocked are cancelled; finished, cancelled and
                // failed ones are left alone.
                if (!job.isCompleted() && !job.isCancelled() && !job.isFailed()) {
                    job.cancel();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
