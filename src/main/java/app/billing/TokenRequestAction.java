/*
 * A no-argument lambda that enqueues the token request; the answer arrives later, on OkHttp's
 * thread, through TokenCallback.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Asks the app's server for a guest token for this install ("/user/token"); TokenCallback stores
 * it and hands it to the callback, which gets null when the request can't be sent.
 */
public final class TokenRequestAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
    public final Function1<String, Unit> callback;

    public TokenRequestAction(Function1<String, Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        try {
            okhttp3.Request request = CloudApi.buildRequest(CloudApi.INSTANCE, "/user/token", "{}", null, 12);
            CloudApi.getClient().newCall(request).enqueue(new TokenCallback(callback));
        } catch (Throwable e) {
            e.printStackTrace();
            CloudApi.tokenRequesting = false;
            CloudApi.runInBackground(null, callback);
        }
        return Unit.INSTANCE;
    }
}
