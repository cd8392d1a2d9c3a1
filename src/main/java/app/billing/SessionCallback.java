/*
 * Response handler that turns a cloud API body into an ApiResponse for a caller's two-argument
 * callback, passing the response's error code alongside it.
 */
package app.billing;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sanitizer.JsonSanitizer;
import app.login.ApiResponse;
import app.json.GsonProvider;

/**
 * Parses the response into an ApiResponse and always delivers it through ApiResultNotifier, with null
 * on any failure.
 */
public final class SessionCallback extends CloudApi.ResponseCallback {
    public final Function2<ApiResponse, Integer, Unit> callback;

    public SessionCallback(Function2<? super ApiResponse, ? super Integer, Unit> cb) {
        this.callback = (Function2<ApiResponse, Integer, Unit>) cb;
    }

    @Override
    public final void handleResult(boolean success, JsonElement body, int errorCode) {
        ApiResponse result = null;
        if (body != null) {
            // Any exception in these steps, such as getAsJsonObject on a body that is not a JSON
            // object, is printed and leaves result null while errorCode is still passed on.
            try {
                CloudApi cloudApi = CloudApi.INSTANCE;
                JsonObject jsonObject = body.getAsJsonObject();
                JsonSanitizer.sanitize(jsonObject);
                // User info is applied before deserialization, so it stays applied even if Gson
                // then fails.
                cloudApi.applyUserInfo(jsonObject);
                result = GsonProvider.get().fromJson(body.getAsJsonObject(), ApiResponse.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Deliver the result on the main dispatcher
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiResultNotifier(this.callback, result, errorCode, null));
    }

    @Override
    public final void onFallback() {
        // The fallback path has no body and always reports code 997.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiResultNotifier(this.callback, null, 997, null));
    }
}
