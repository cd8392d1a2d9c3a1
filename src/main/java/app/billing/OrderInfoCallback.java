/*
 * Turns an order-info API response into an OrderInfo for the callback. The value is delivered
 * through a DeliverItemCoroutine launched on the IO dispatcher, and the fallback path delivers
 * null the same way.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderInfoCallback extends CloudApi.ResponseCallback {
    public final Function1<app.login.OrderInfo, Unit> callback;

    public OrderInfoCallback(Function1<? super app.login.OrderInfo, Unit> function) {
        callback = (Function1<app.login.OrderInfo, Unit>) function;
    }

    @Override
    public final void onFallback() {
        coroutines.Dispatchers dispatchers = coroutines.Dispatchers.INSTANCE;
        scheduling.CoroutineContextKey key = coroutines.DispatcherHolder.KEY;
        coroutines.CoroutineLauncher.launch(dispatchers, dispatching.IoDispatcherHolder.IO, 0, new DeliverItemCoroutine(callback, null, null), 2);
    }

    /**
     * The result is null when there is no JSON body or Gson fails to parse it. Neither the success
     * flag nor the int is checked, so a body that comes with an unsuccessful result is still
     * parsed.
     */
    @Override
    public final void handleResult(boolean success, com.google.gson.JsonElement json, int i) {
        app.login.OrderInfo result = null;
        if (json != null) {
            try {
                result = serialization.GsonProvider.gson().fromJson(json.f(), app.login.OrderInfo.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        coroutines.Dispatchers dispatchers = coroutines.Dispatchers.INSTANCE;
        scheduling.CoroutineContextKey key = coroutines.DispatcherHolder.KEY;
        coroutines.CoroutineLauncher.launch(dispatchers, dispatching.IoDispatcherHolder.IO, 0, new DeliverItemCoroutine(callback, result, null), 2);
    }
}
