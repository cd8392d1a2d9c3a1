/*
 * Sends a GET request to a URL without waiting for or reading the result. The HTTP client is built
 * lazily by HttpClientFactory, once and under synchronization, on the first fetch. Every later
 * fetch shares that client.
 */
package ads.mediation;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class UrlPinger {
    public static final xk.Lazy clientLazy;

    public static void fetch(String url) {
        // A null or empty URL sends nothing.
        if (url != null && url.length() != 0) {
            no.Request.Builder request = new no.Request.Builder();
            request.url(url);
            request.method("GET", null);

            no.Request request2 = request.build();
            no.OkHttpClient httpClient = (no.OkHttpClient) clientLazy.getValue();

            ro.RealCall call = httpClient.newCall(request2);

            call.enqueue(new no.Callback() {
                @Override
                public final void onResponse(@NotNull ro.RealCall call, @NotNull no.Response response) {
                    no.ResponseBody body = response.body;
                    if (body != null) {
                        // Closing the body releases the response; its content is never read.
                        body.close();
                    }
                }

                @Override
                public final void onFailure(@NotNull ro.RealCall call, @NotNull IOException error) {

                }
            });
        }
    }

    static {
        xk.Lazy value = xk.LazyKt.lazy(xk.LazyThreadSafetyMode.SYNCHRONIZED, HttpClientFactory.instance);
        clientLazy = value;
    }
}
