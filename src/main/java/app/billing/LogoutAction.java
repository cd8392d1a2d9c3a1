/*
 * Given an auth token, posts an empty JSON body to the logout endpoint and routes the response to
 * the callback. A null or empty token, or a throw while building or queuing the request, calls the
 * callback with null at once on the caller's thread.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogoutAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<app.login.UserInfo, Unit> callback;

    public LogoutAction(LogoutCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj_) {
        String token = (String) obj_;
        Function1<app.login.UserInfo, Unit> cb = callback;
        boolean isEmpty = true;
        if (token != null && token.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            cb.invoke(null);
        } else {
            CloudApi api = CloudApi.INSTANCE;
            api.getClass();
            try {
                okhttp3.Request body = CloudApi.buildRequest(api, "/user/logout", "{}", null, 12);
                // enqueue returns immediately, and the callback is reached later through
                // JsonResponseCallback.
                CloudApi.getClient().newCall(body).enqueue(new JsonResponseCallback(cb));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                cb.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
