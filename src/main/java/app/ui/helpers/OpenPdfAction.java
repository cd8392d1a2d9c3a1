/*
 * Starts PDFReaderActivity for the stored URI with the PDF MIME type. It passes the title, last
 * position, read-only and from-recent values as intent extras, plus one extra fixed to false, and
 * then runs the optional callback.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Lambda;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the given document in {@link PDFReaderActivity}, then runs the optional callback.
 */
public final class OpenPdfAction extends Lambda implements Function0 {

    public final FragmentActivity fragment;
    public final Uri uri;
    public final long lastPosition;
    public final String title;
    public final boolean readOnly;
    public final boolean fromRecent;
    public final Function0<Unit> onFinished;

    public OpenPdfAction(FragmentActivity fragment, Uri uri, long lastPosition,
                  String title, boolean readOnly, boolean fromRecent, Function0<Unit> onFinished) {
        super(0);
        this.fragment = fragment;
        this.uri = uri;
        this.lastPosition = lastPosition;
        this.title = title;
        this.readOnly = readOnly;
        this.fromRecent = fromRecent;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke() {
        // The FragmentActivity itself is the context, so the launch joins the activity's own task
        // and needs no new-task flag.
        Context context = fragment;
        Intent intent = new Intent(context, PDFReaderActivity.class)
                .setDataAndType(uri, "application/pdf")
                .putExtra("hqpU5vRp", title)
                .putExtra("NPbHZk4M", lastPosition)
                .putExtra("6zGZLUgL", readOnly)
                .putExtra("xsHgyH31", fromRecent)
                .putExtra("Mbyvvt76", false);
        context.startActivity(intent);
        // startActivity returns before the reader is on screen, so the callback runs while the
        // launch is still pending; a null callback is skipped.
        Function0<Unit> callback = onFinished;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
