/*
 * Acknowledges one purchase as a BillingTask. The connection calls run once Play is set up, and
 * the server check then runs on BillingHub's single-thread executor. Only a code-0 answer leads to
 * acknowledgePurchase with the same token. Every outcome reaches the listener through
 * MainThread.handler, either from run or from fail when the connection could not be made.
 */
package billingsdk;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;

import billingresult.ApiResult;
import callbacks.LoadListener;

/**
 * Has the app's server check a purchase (its token and payload, see ApiProvider), then acknowledges
 * it to Play. listener hears the outcome on the main thread: success, the server's refusal code,
 * -1 when the server gave no answer, or Play's response code.
 */
public final class AcknowledgeTask implements BillingTask {
    private final LoadListener listener;
    private final String token;
    private final String payload;

    public AcknowledgeTask(LoadListener listener, String token, String payload) {
        this.listener = listener;
        this.token = token;
        this.payload = payload;
    }

    @Override
    public void run(BillingClientWrapper.Connection connection) {
        // The check makes a blocking network call, so it leaves the calling thread, and the single
        // thread runs the checks one after another.
        BillingHub.instance.executor.execute(() -> {
            ApiResult result = check();
            // Example: no answer gives onError(-1), and a refusal with code 5 gives onError(5); in
            // both cases Play is never asked.
            if (result == null || result.code != 0) {
                fail(result == null ? -1 : result.code);
                return;
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            connection.billingClient.acknowledgePurchase(params, answer -> {
                if (answer.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    MainThread.handler.post(listener::onSuccess);
                } else {
                    fail(answer.getResponseCode());
                }
            });
        });
    }

    /**
     * Returns null when no call can be built, when the request throws IOException, or when parse
     * can't read the body. A response with no body reaches parse as null, and the response is
     * closed when the inner block ends.
     */
    private ApiResult check() {
        try {
            okhttp3.Call call = BillingHub.instance.apiProvider.createCall(payload, token);
            if (call == null) {
                return null;
            }
            try (okhttp3.Response response = call.execute()) {
                return BillingHub.instance.apiProvider.parse(response.body() == null ? null : response.body().string());
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public void fail(int code) {
        MainThread.handler.post(() -> listener.onError(code));
    }
}
