/*
 * Turns a JSON API response into a user-info value for a callback. A network failure or the
 * fallback path yields null, a JSON body is parsed with Gson, and a parse failure also yields
 * null. Every path ends in notifyResult, which launches the callback on the IO dispatcher.
 */
package app.billing;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class JsonResponseCallback extends CloudApi.ResponseCallback {
    public final Function1<app.login.UserInfo, Unit> callback;

    @Override
    public final void onFailure(@NotNull okhttp3.Call call_, @NotNull IOException throwable) {
        notifyResult(null);
        // The callback is scheduled before the stack trace is logged.
        throwable.printStackTrace();
    }

    @Override
    public final void onFallback() {
        notifyResult(null);
    }

    public JsonResponseCallback(Function1<? super app.login.UserInfo, Unit> function) {
        this.callback = (Function1<app.login.UserInfo, Unit>) function;
    }

    @Override
    public final void handleResult(boolean success, com.google.gson.JsonElement json, int i) {
        app.login.UserInfo info = null;
        if (json != null) {
            try {
                info = app.json.GsonProvider.get().fromJson(json, app.login.UserInfo.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        notifyResult(info);
    }

    public final void notifyResult(app.login.UserInfo info) {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResponseDispatchCoroutine(callback, info, null));
    }
}
