/*
 * Probes a file or content URI. One method checks whether a stream can be opened, reporting any
 * failure as false. The other returns the item's size in bytes, or 0 when a query gives no cursor
 * or no rows.
 */
package files;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import base.BaseViewBindingActivity;

import kotlin.io.CloseableKt;

import paths.PathUtils;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class UriUtils {
    /**
     * Every method here is static, so this instance carries no state.
     */
    @NotNull
    public static final UriUtils INSTANCE = new UriUtils();

    public static boolean canOpenStream(@NotNull BaseViewBindingActivity context, @NotNull Uri fileUri) {
        try {
            // The stream is opened only to test access and is closed at once. A null stream or any
            // exception, such as FileNotFoundException, gives false.
            InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
            if (inputStream != null) {
                CloseableKt.closeFinally(inputStream, null);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressLint("Recycle")
    public static long getFileSize(@NotNull ContextWrapper context, @NotNull Uri fileUri) {
        long size = 0;
        // A file URI is measured with File.length after PathUtils.resolveFile. Any other URI reads
        // OpenableColumns.SIZE from the first row of a query for all columns.
        if (StringsKt.equals(ContentResolver.SCHEME_FILE, fileUri.getScheme(), false)) {
            File file = PathUtils.resolveFile(fileUri);
            return file.length();
        } else {
            Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
            // A null or empty cursor returns 0.
            if (cursor == null) return size;
            try {
                Cursor it = cursor;
                if (it.moveToFirst()) {
                    @SuppressLint("Range") long columnSize = it.getLong(it.getColumnIndex(OpenableColumns.SIZE));
                    size = columnSize;
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                // The cursor is closed and the error rethrown, so query failures reach the caller
                // instead of becoming 0.
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
            return size;
        }
    }
}
