/*
 * Streams the transfer's file into the request in 8 KiB reads and posts the percentage after each
 * write; contentLength reads the file size anew on each call.
 */
package app.billing;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** An upload's body: the transfer's file, its percentage sent posted to the transfer's progress. */
public final class FileRequestBody extends RequestBody {
    private final FileTransfer transfer;
    private final MediaType type;

    public FileRequestBody(FileTransfer transfer, MediaType type) {
        this.transfer = transfer;
        this.type = type;
    }

    @Override
    public MediaType contentType() {
        return type;
    }

    @Override
    public long contentLength() {
        return transfer.file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long sent = 0;
        try (Source source = Okio.source(transfer.file)) {
            Buffer buffer = new Buffer();
            for (long count; (count = source.read(buffer, 8192)) != -1; ) {
                // Writing moves the bytes out of buffer, so it is empty for the next read. For
                // example, a 20000-byte file posts 40, 81 and then 100, and an empty file posts
                // nothing.
                sink.write(buffer, count);
                sent += count;
                if (total > 0) {
                    transfer.progress.postValue((int) (sent * 100 / total));
                }
            }
        }
    }
}
