/*
 * Coroutine body that hands a cache key first to its own optional callback and then to each
 * callback queued in CloudApi.tokenCallbacks, draining that shared list. create copies the
 * callback and key into a fresh instance for a new continuation, and invoke builds one and runs
 * invokeSuspend directly with Unit.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CacheKeyNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String cacheKey;
    public final Function1<String, Unit> callback;

    public CacheKeyNotifier(Function1<? super String, Unit> cb, String key, kotlin.coroutines.Continuation<? super CacheKeyNotifier> $completion) {
        super(2, (kotlin.coroutines.Continuation) $completion);
        this.callback = (Function1<String, Unit>) cb;
        this.cacheKey = key;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CacheKeyNotifier(this.callback, this.cacheKey, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CacheKeyNotifier) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the body has no suspension point.
        kotlin.ResultKt.throwOnFailure($result);
        Function1<String, Unit> function1 = this.callback;
        // The own callback may be null and is then skipped; the queued callbacks still run.
        if (function1 != null) {
            function1.invoke(this.cacheKey);
        }
        // Snapshot and clear the pending callbacks under the lock, then notify them
        ArrayList<Function1<String, Unit>> arrayList = CloudApi.tokenCallbacks;
        List<Function1<String, Unit>> callbacks;
        synchronized (arrayList) {
            callbacks = new ArrayList<>(arrayList);
            arrayList.clear();
        }
        String key = this.cacheKey;
        // Callbacks run after the lock is released, so threads adding to the list are not blocked
        // by them; anything added after the snapshot stays queued for a later pass.
        for (Function1<String, Unit> it : callbacks) {
            it.invoke(key);
        }
        return Unit.INSTANCE;
    }
}
