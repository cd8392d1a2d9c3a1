/*
 * Zero-argument function that builds a new HTTP client each time it is invoked. UrlPinger wraps
 * the single instance in a lazy value, so only one client is built there.
 */
package ads.mediation;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class HttpClientFactory extends ll.Lambda implements Function0 {
    public static final HttpClientFactory instance = new HttpClientFactory();

    public HttpClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {

        no.OkHttpClient.Builder builder = new no.OkHttpClient.Builder();
        builder.a = new no.o_2();
        // The three builder calls take 10, 25 and 25 seconds in that order.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.a(10L, unit);
        builder.b(25L, unit);
        builder.c(25L, unit);
        return new no.OkHttpClient(builder);

    }

}
