/*
 * A one-argument function that takes a token string and, when the token is present, sends a logoff
 * request. The server's user info, or null on any failure, goes to the stored callback.
 */
package app.billing;

import account.LogoffResultHandler;
import app.login.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogoffAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<UserInfo, Unit> callback;

    public LogoffAction(LogoffResultHandler callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        String token = (String) o;
        boolean missingToken;
        // A null or empty token counts as missing; the callback then gets null at once and no
        // request is sent.
        if (token != null && token.length() != 0) {
            missingToken = false;
        } else {
            missingToken = true;
        }

        Function1<UserInfo, Unit> callback = this.callback;
        if (missingToken) {
            callback.invoke(null);
        } else {
            try {
                okhttp3.Request request = CloudApi.buildRequest(CloudApi.INSTANCE, "/user/logoff", "{}", null, 12);
                CloudApi.getClient().newCall(request).enqueue(new ProfileFetchCallback(callback));
            } catch (Throwable t) {
                t.printStackTrace();
                callback.invoke(null);
            }
        }

        return Unit.INSTANCE;
    }
}
