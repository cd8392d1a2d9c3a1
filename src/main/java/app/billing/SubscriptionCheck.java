/*
 * A one-argument function that takes a token string. When the token is non-empty, it enqueues an
 * asynchronous request to the subscription-check endpoint, whose response goes to a
 * SubscriptionCallback wrapping the Boolean callback. A null or empty token, or an exception while
 * building or enqueuing the request, reports false directly.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionCheck extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<Boolean, Unit> $callback;

    public SubscriptionCheck(Function1<? super Boolean, Unit> function1) {
        super(1);
        this.$callback = (Function1<Boolean, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object identicalString) {
        String token = (String) identicalString;
        CloudApi subscriptionPayLoad = CloudApi.INSTANCE;
        Function1<Boolean, Unit> function1 = this.$callback;
        if (token != null && token.length() != 0) {
            try {
                // The request body is an empty JSON object; the trailing 12 is passed through to
                // buildRequest unchanged.
                okhttp3.Request requestBuilder = CloudApi.buildRequest(subscriptionPayLoad, "/user/subscription_check", "{}", null, 12);
                SubscriptionCallback respondCallback = new SubscriptionCallback(function1);
                CloudApi.getClient().newCall(requestBuilder).enqueue(respondCallback);
            } catch (Throwable th) {
                th.printStackTrace();
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
            }
        } else {
            function1.invoke(Boolean.FALSE);
        }
        // Returns Unit in every branch; the outcome reaches the caller only through the callback,
        // possibly later on an OkHttp dispatcher thread.
        return Unit.INSTANCE;
    }
}
