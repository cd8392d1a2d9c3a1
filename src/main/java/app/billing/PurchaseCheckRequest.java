/*
 * One-argument function that, given a string, starts a purchase check through CloudApi with the
 * stored key and value and reports to a two-argument callback. A null or empty string gives (null,
 * 998) without a request; a null call or any Throwable while building or enqueueing gives (null,
 * 996) on the calling thread; otherwise SessionCallback delivers the outcome.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import callbacks.ResultCallback;
import app.login.ApiResponse;

public final class PurchaseCheckRequest extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function2<ApiResponse, Integer, Unit> callback;
    public final String key;
    public final String value;

    public PurchaseCheckRequest(String key, String value, ResultCallback callback2) {
        super(1);
        this.callback = callback2;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the argument is neither a String nor null.
        String deviceId = (String) obj;
        boolean isEmpty = deviceId == null || deviceId.length() == 0;
        Function2<ApiResponse, Integer, Unit> function2 = this.callback;
        if (isEmpty) {
            function2.invoke(null, 998);
        } else {
            try {
                okhttp3.Call it = CloudApi.INSTANCE.checkGooglePurchase(this.key, this.value);
                if (it != null) {
                    it.enqueue(new SessionCallback(function2));
                } else {
                    function2.invoke(null, 996);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                function2.invoke(null, 996);
            }
        }
        return Unit.INSTANCE;
    }
}
