package app.billing;

import com.google.gson.JsonObject;

import java.io.IOException;

import jsonutil.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sanitizer.JsonSanitizer;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the user info from the response body and reports the outcome to the callback.
 */
public final class SubscriptionCallback implements no.f_2 {
    public final Function1<Boolean, Unit> callback;

    /**
     * On success, the "data" object is sanitized, applied, and then true is reported. A null body
     * or null string reports nothing at all. A missing or non-object "data" lands in the catch and
     * reports false.
     */
    @Override
    public final void a(@NotNull ro.e_2 call, @NotNull no.f0_2 response) {
        Function1<Boolean, Unit> callback = this.callback;
        try {
            no.g0_2 body = response.z;
            if (body != null) {
                String json = body.l();
                if (json != null) {
                    JsonObject userInfoJson = GsonProvider.getGson().d(json, JsonObject.class).get("data").getAsJsonObject();
                    JsonSanitizer.sanitize(userInfoJson);
                    CloudApi.INSTANCE.applyUserInfo(userInfoJson);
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

    /**
     * A network failure reports false before the stack trace is printed.
     */
    @Override
    public final void b(@NotNull ro.e_2 call, @NotNull IOException e) {
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }

        e.printStackTrace();
    }
}
