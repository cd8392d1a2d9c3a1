/*
 * An OkHttp interceptor bound to one task: it passes the request on unchanged and swaps the
 * response body for a DownloadBody, so progress arrives as the caller reads the body.
 */
package app.billing;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Hands a download's body to DownloadBody, which reports the progress to the task. */
public final class ProgressInterceptor implements Interceptor {
    private final TransferTask task;

    public ProgressInterceptor(TransferTask task) {
        this.task = task;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response without a body is returned as it is.
        return response.body() == null ? response : response.newBuilder().body(new DownloadBody(response.body(), task)).build();
    }
}
