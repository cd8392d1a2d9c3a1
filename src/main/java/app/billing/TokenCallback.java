/*
 * Response handler for a token request that saves the token from the body in MMKV under
 * KEY_USER_TOKEN, applies user info from the same body and passes the token or null to the
 * callback through CloudApi.runInBackground. Both the response path and the network failure path
 * clear CloudApi.tokenRequesting.
 */
package app.billing;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import storage.MmkvInitializer;

public final class TokenCallback extends CloudApi.ResponseCallback {
    public final Function1<String, Unit> callback;

    public TokenCallback(Function1<? super String, Unit> cb) {
        this.callback = (Function1<String, Unit>) cb;
    }

    @Override
    public final void onResponse(@NotNull okhttp3.Call call, @NotNull okhttp3.Response response) {
        super.onResponse(call, response);
        // Cleared only after the superclass has finished with the response.
        CloudApi.tokenRequesting = false;
    }

    @Override
    public final void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {
        // The flag is cleared before the callback is scheduled, and the callback receives null.
        CloudApi.tokenRequesting = false;
        e.printStackTrace();
        CloudApi.INSTANCE.runInBackground(null, this.callback);
    }

    @Override
    public final void handleResult(boolean success, JsonElement body, int errorCode) {
        String token = null;
        if (body != null) {
            JsonObject json = body.getAsJsonObject();
            token = json.get("token").getAsString();
            if (!TextUtils.isEmpty("KEY_USER_TOKEN")) {
                // Storage errors are swallowed, so applyUserInfo and the callback still run when
                // MMKV fails.
                try {
                    // Open the default MMKV instance on first use before storing the token
                    if (MmkvHolder.mmkv == null) {
                        synchronized (MmkvInitializer.class) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize();
                                MmkvHolder.mmkv = MMKV.defaultMMKV();
                            }
                        }
                    }
                    MMKV mmkv = MmkvHolder.mmkv;
                    if (mmkv != null) {
                        mmkv.m("KEY_USER_TOKEN", token);
                    }
                } catch (Throwable ignored) {
                }
            }
            CloudApi.INSTANCE.applyUserInfo(json);
        }
        // Reached with a null token when the body is null, so the callback is notified whether or
        // not a token arrived.
        CloudApi.INSTANCE.runInBackground(token, callback);
    }

    @Override
    public final void onFallback() {
        CloudApi.INSTANCE.runInBackground(null, this.callback);
    }
}
