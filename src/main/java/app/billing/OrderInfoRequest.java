/*
 * Given an auth token, requests info for one order id from the order-info endpoint and hands the
 * response to OrderInfoCallback. A null or empty token, or a throw while building or queuing the
 * request, gives the callback null at once.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderInfoRequest extends runtime.LambdaBase implements Function1 {
    public final Function1<app.login.OrderInfo, Unit> callback;
    public final String orderId;

    public OrderInfoRequest(String s, payment.OrderCallback callback) {
        super(1);
        this.callback = callback;
        orderId = s;
    }

    @Override
    public final Object invoke(Object obj_) {
        String token = (String) obj_;
        Function1<app.login.OrderInfo, Unit> cb = callback;
        boolean isEmpty = true;
        if (token != null && token.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            cb.invoke(null);
        } else {
            try {
                // The JSON body is built inside the try, so a failure while building it or the
                // request still reaches the callback as null.
                com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
                obj.n("order_id", orderId);
                String jsonString = obj.toString();
                CloudApi api = CloudApi.INSTANCE;
                okhttp3.Request body = CloudApi.buildRequest(api, "/pay/order_info", jsonString, null, 12);
                CloudApi.getClient().newCall(body).enqueue(new OrderInfoCallback(cb));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                cb.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
