/*
 * DataSource backed by a content URI, read through the context's ContentResolver in read-only
 * mode. Two methods open the document, as a raw ParcelFileDescriptor or as a stream that owns one,
 * and openInputStream only checks whether a query on the URI returns rows.
 */
package app.billing;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.pdf.viewer.BannerActivityBase;
import ioutil.CloseUtils;
import sources.DataSource;

public final class SafDocumentFile implements DataSource {
    public final Context context;
    public final Uri uri;
    public final String name;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final FileInputStream openFileDescriptorStream() throws FileNotFoundException {
        ContentResolver resolver = this.context.getContentResolver();
        if (resolver != null) {
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(this.uri, "r");
            if (descriptor != null) {
                // The AutoCloseInputStream takes ownership, so closing the stream also closes the
                // descriptor; the caller must close the stream.
                return new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
            }
        }
        return null;
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor() throws FileNotFoundException {
        ContentResolver resolver = this.context.getContentResolver();
        if (resolver != null) {
            // The caller owns and must close the returned descriptor; FileNotFoundException from
            // the resolver propagates.
            return resolver.openFileDescriptor(this.uri, "r");
        }
        return null;
    }

    public SafDocumentFile(BannerActivityBase context, Uri uri, String name) {
        this.context = context;
        this.uri = uri;
        this.name = name;
    }

    @Override
    public final boolean openInputStream() {
        Uri uri = this.uri;
        String[] queryproj = {"document_id"};
        ContentResolver resolver = this.context.getContentResolver();
        boolean exists = false;
        Cursor c = null;

        try {
            c = resolver.query(uri, queryproj, null, null, null);

            // A null cursor makes getCount() throw, which the catch below turns into a logged
            // warning and false; one or more rows give true, zero rows false.
            if (c.getCount() > 0) {
                exists = true;
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            CloseUtils.closeQuietly(c);
        }

        return exists;
    }
}
