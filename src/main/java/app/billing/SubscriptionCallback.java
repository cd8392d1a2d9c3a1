/*
 * Handles the OkHttp response of the subscription check. It takes the data object from the JSON
 * body, runs JsonSanitizer on it and applies it through CloudApi, then reports true to the
 * callback; a failure reports false.
 */
package app.billing;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sanitizer.JsonSanitizer;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the user info from the response body and reports the outcome to the callback.
 */
public final class SubscriptionCallback implements okhttp3.Callback {
    public final Function1<Boolean, Unit> callback;

    @Override
    public final void onResponse(@NotNull okhttp3.Call call, @NotNull okhttp3.Response response) {
        Function1<Boolean, Unit> callback = this.callback;
        try {
            okhttp3.ResponseBody body = response.body();
            // With a null body or a null string, neither true nor false is sent, so the callback
            // is not called at all.
            if (body != null) {
                String json = body.string();
                if (json != null) {
                    // A missing or non-object data field throws here and is reported as false; the
                    // object is sanitized before applyUserInfo sees it.
                    JsonObject userInfoJson = GsonProvider.get().fromJson(json, JsonObject.class).get("data").getAsJsonObject();
                    JsonSanitizer.sanitize(userInfoJson);
                    CloudApi.INSTANCE.applyUserInfo(userInfoJson);
                    // true is reported only after applyUserInfo returns; if the callback itself
                    // throws, the catch calls it again with false.
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }

    public SubscriptionCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }

        e.printStackTrace();
    }
}
