/*
 * Given an auth token, requests the list of pay items with an empty JSON body and hands the
 * response to PayItemsResponseCallback. A null or empty token, or a throw while building or
 * queuing the request, gives the callback null immediately.
 */
package app.billing;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PayItemsRequest extends runtime.LambdaBase implements Function1 {
    public final Function1<List<items.PayItem>, Unit> callback;

    public PayItemsRequest(PayItemsCallback callback) {
        super(1);
        // The callback is stored through a raw Function1 cast, so its list type is not checked
        // here.
        this.callback = (Function1<List<items.PayItem>, Unit>) (Function1) callback;
    }

    @Override
    public final Object invoke(Object obj_) {
        String token = (String) obj_;
        Function1<List<items.PayItem>, Unit> cb = callback;
        boolean isEmpty = true;
        if (token != null && token.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            cb.invoke(null);
        } else {
            String jsonString = "{}";
            CloudApi api = CloudApi.INSTANCE;
            api.getClass();
            try {
                okhttp3.Request body = CloudApi.buildRequest(api, "/pay/items", jsonString, null, 12);
                CloudApi.getClient().newCall(body).enqueue(new PayItemsResponseCallback(cb));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                cb.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
