/*
 * Wraps a response body so that reading it reports progress. source builds one forwarding source
 * and caches it, so the byte count keeps growing across calls.
 */
package app.billing;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** A download's body: reading it posts the percentage read to the task's progress. */
public final class DownloadBody extends ResponseBody {
    private final ResponseBody body;
    private final TransferTask task;
    private BufferedSource source;

    public DownloadBody(ResponseBody body, TransferTask task) {
        this.body = body;
        this.task = task;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // End of stream (-1) and an unknown length (-1) post nothing. The product is
                    // computed as a long before the cast, so large files do not overflow. For
                    // example, 512 of 2048 bytes posts 25.
                    if (count > 0 && contentLength() > 0) {
                        read += count;
                        task.progress.postValue((int) (read * 100 / contentLength()));
                    }
                    return count;
                }
            });
        }
        return source;
    }
}
