/*
 * Adapts one wrapped object to four callback interfaces, and each method casts it to the type that
 * callback needs. Remote-config completion is forwarded to AFb1rSDK.b. addCallback registers a
 * result with a ResultHolder. onSuccess checks Firebase auto-init before acting on a subscriber.
 * then copies a finished task's outcome into a TaskCompletionSource. Because the cast depends on
 * the method, each instance works only through the interface that matches its wrapped object.
 */
package app.compat;

import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFf1aSDK;
import com.appsflyer.internal.AFg1zSDK;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.h0_2;
import com.google.firebase.messaging.m0_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import outcome.ResultHolder;
import results.PendingState;
import results.Result;
import results.ResultListener;
import threads.ThreadPools;

public final class WrappedCallback implements AFf1aSDK, ResultListener, Continuation, OnSuccessListener {
    /**
     * Must be an AFb1rSDK, a ResultHolder, a FirebaseMessaging or a TaskCompletionSource, matching
     * the method that is called.
     */
    public final Object wrapped;

    public WrappedCallback(Object obj) {
        this.wrapped = obj;
    }

    @Override
    public final void onRemoteConfigUpdateFinished(AFg1zSDK sdk) {
        AFb1rSDK.b((AFb1rSDK) this.wrapped, sdk);
    }

    @Override
    public final void addCallback(Result result) {
        ResultHolder resultHolder = (ResultHolder) this.wrapped;
        synchronized (resultHolder) {
            // Under the holder's lock, a result that arrives while the state is pending is also
            // kept in the pending list; in every case it is passed on to the current state.
            if (resultHolder.state instanceof PendingState) {
                resultHolder.pending.add(result);
            }
            resultHolder.state.addCallback(result);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.wrapped;
        m0_2 subscriber = (m0_2) obj;
        h0_2 shared = FirebaseMessaging.l;
        FirebaseMessaging.a_2 autoInit = firebaseMessaging.f;
        boolean enabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean bool = autoInit.c;
            enabled = bool != null ? bool.booleanValue() : firebaseMessaging.a.h();
        }
        // Proceeds only if auto-init is enabled and subscriber.h.a() is non-null. f(0L) is then
        // called only when the flag read from subscriber.g under the subscriber's lock is false.
        if (enabled && subscriber.h.a() != null) {
            boolean syncing;
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (!syncing) {
                subscriber.f(0L);
            }
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.wrapped;
        ExecutorService executor = ThreadPools.executor;
        // A failed task with a null exception, such as a cancelled one, fails the source with a
        // CancellationException. The try-setters ignore a source that is already complete, and the return
        // value is always null.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        } else if (task.getException() == null) {
            taskCompletionSource.trySetException(new CancellationException());
            return null;
        } else {
            taskCompletionSource.trySetException(task.getException());
            return null;
        }
    }
}
