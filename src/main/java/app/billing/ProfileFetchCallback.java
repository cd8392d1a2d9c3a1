/*
 * Turns a server response into a UserInfo and delivers it on the main dispatcher through
 * DeliverResultTask; LogoffAction uses it for the logoff request.
 */
package app.billing;

import com.google.gson.JsonElement;

import app.login.UserInfo;
import app.json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileFetchCallback extends CloudApi.ResponseCallback {
    public final Function1<UserInfo, Unit> callback;

    public ProfileFetchCallback(Function1<? super UserInfo, Unit> callback) {
        super();
        this.callback = (Function1<UserInfo, Unit>) callback;
    }

    @Override
    public final void handleResult(boolean success, JsonElement body, int code) {
        // A null body, or one that Gson cannot map to UserInfo (a non-object body included), gives
        // null, which is still delivered.
        UserInfo userInfo;
        if (body != null) {
            try {
                userInfo = GsonProvider.get().fromJson(body.getAsJsonObject(), UserInfo.class);
            } catch (Throwable t) {
                t.printStackTrace();
                userInfo = null;
            }
        } else {
            userInfo = null;
        }

        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeliverResultTask(this.callback, userInfo, null));
    }

    @Override
    public final void onFallback() {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeliverResultTask(this.callback, null, null));
    }
}
