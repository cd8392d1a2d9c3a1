/*
 * Coroutine body that calls onAdLoaded on a TradPlusBannerAdapter. TradPlusBannerListener launches
 * it in GlobalScope with an empty context, which runs it on Dispatchers.Default after bid success
 * and network code are set. create and invoke make and run a new instance for each start.
 */
package ads.mediation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;


public final class LoadReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TradPlusBannerAdapter adapter;

    @Override
    public Continuation<Unit> create(Object obj, Continuation continuation) {
        return (Continuation<Unit>) (Continuation) new LoadReportCoroutine(adapter, continuation);
    }

    public LoadReportCoroutine(TradPlusBannerAdapter adapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LoadReportCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before onAdLoaded can run.
        kotlin.ResultKt.throwOnFailure(obj);
        adapter.onAdLoaded();
        return Unit.INSTANCE;
    }
}
