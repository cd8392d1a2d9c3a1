/*
 * A coroutine body that hands one UserInfo, possibly null, to a callback. ProfileFetchCallback
 * launches it on the main dispatcher, so the callback runs there. create rebuilds it with the same
 * callback and result for a new continuation, and invoke creates that copy and runs it at once.
 */
package app.billing;

import app.login.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DeliverResultTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<UserInfo, Unit> callback;
    /**
     * May be null, which tells the callback that no user info was obtained.
     */
    public final UserInfo result;

    public DeliverResultTask(Function1<? super UserInfo, Unit> callback, UserInfo result, kotlin.coroutines.Continuation<? super DeliverResultTask> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.callback = (Function1<UserInfo, Unit>) callback;
        this.result = result;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        // A failed resumption value is rethrown before the callback runs, so the callback only
        // runs on a successful resumption.
        kotlin.ResultKt.throwOnFailure(value);
        callback.invoke(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeliverResultTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DeliverResultTask(callback, result, (kotlin.coroutines.Continuation) completion);
    }
}
