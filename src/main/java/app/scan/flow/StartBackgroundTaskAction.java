/*
 * Launches RefreshHomeCoroutine in the activity's lifecycle scope, so the coroutine is cancelled
 * when the activity is destroyed. launch returns at once, and the action returns Unit without
 * waiting for the coroutine.
 */
package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartBackgroundTaskAction extends kotlin.jvm.internal.Lambda implements Function0 {

    public final ReaderHomeActivity activity;

    public StartBackgroundTaskAction(ReaderHomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshHomeCoroutine(activity));
        return Unit.INSTANCE;
    }
}
