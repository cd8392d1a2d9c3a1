/*
 * Declares a suspending call on the /dbid path that sends a DocumentModel and yields an
 * AdInfoHolder through its continuation. ApiFactory.create builds the implementation. It puts a
 * HeaderInterceptor and a second, configured interceptor on the client and passes 10, 25 and 25
 * seconds to the client builder. It then sets AdStateHolder.BASE_URL as the base and registers a
 * Gson-backed hs.a_2 before creating the DbidApi.
 */
package ads.mediation;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public interface DbidApi {

    public static final class ApiFactory {
        @NotNull
        public static DbidApi create() {
            zo.a_2 interceptor = new zo.a_2(new androidx.datastore.preferences.protobuf.i_2());
            interceptor.c = 4;
            no.z_2.a_2 builder = new no.z_2.a_2();
            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            // HeaderInterceptor is added before the second interceptor, so it comes first in the
            // builder's list.
            builder.c.add(headerInterceptor);
            builder.c.add(interceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.a(10L, timeUnit);
            builder.b(25L, timeUnit);
            builder.c(25L, timeUnit);
            no.z_2 client = new no.z_2(builder);
            gs.b0_2.b_2 retrofitBuilder = new gs.b0_2.b_2();
            retrofitBuilder.a(AdStateHolder.BASE_URL);
            retrofitBuilder.b = client;
            Gson gson = new Gson();
            hs.a_2 converterFactory = new hs.a_2(gson);
            retrofitBuilder.d.add(converterFactory);
            // A new client and Gson are built on each call, so callers that need one shared
            // instance must keep the result.
            return retrofitBuilder.b().b(DbidApi.class);
        }
    }

    @is.o_2("/dbid")
    Object fetchDbid(@is.a_2 @NotNull DocumentModel apsIdentity, @NotNull bl.d_2<? super AdInfoHolder> continuation);
}
