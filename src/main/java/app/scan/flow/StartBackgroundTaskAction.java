package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartBackgroundTaskAction extends ll.k_2 implements Function0 {

    public final ReaderHomeActivity activity;

    public StartBackgroundTaskAction(ReaderHomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each invoke starts a new RefreshHomeCoroutine bound to this activity. Repeated calls
        // never reuse an earlier one.
        co.e_2.e(androidx.lifecycle.x_2.a(activity), null, 0, new RefreshHomeCoroutine(activity, null), 3);
        return Unit.INSTANCE;
    }
}
