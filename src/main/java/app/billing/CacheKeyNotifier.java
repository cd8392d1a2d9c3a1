package app.billing;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Hands cacheKey to its own callback first, then to every callback waiting in
 * CloudApi.tokenCallbacks.
 */
public final class CacheKeyNotifier extends dl.f_2 implements Function2 {
    public final String cacheKey;
    public final Function1<String, Unit> callback;

    public CacheKeyNotifier(Function1<? super String, Unit> cb, String key, bl.d_2<? super CacheKeyNotifier> $completion) {
        super(2, (bl.d_2) $completion);
        this.callback = (Function1<String, Unit>) cb;
        this.cacheKey = key;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> completion) {
        // Builds a fresh copy with the same callback and key, bound to the given completion; n
        // runs that copy.
        return (bl.d_2<Unit>) (bl.d_2) new CacheKeyNotifier(this.callback, this.cacheKey, (bl.d_2) completion);
    }

    @Override
    public final Object n(Object p1, Object p2) {
        return ((CacheKeyNotifier) (Object) b(p1, (bl.d_2) p2)).l(Unit.a);
    }

    @Override
    public final Object l(@NotNull Object $result) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a($result);
        Function1<String, Unit> function1 = this.callback;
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
        // Callbacks run outside the lock, so one that registers itself again lands in the emptied
        // list and waits for the next notification.
        for (Function1<String, Unit> it : callbacks) {
            it.invoke(key);
        }
        return Unit.a;
    }
}
