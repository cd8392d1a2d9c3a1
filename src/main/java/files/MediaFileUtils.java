/*
 * Helpers over the Android media store: they build a relative path under the documents folder,
 * turn a URI into a filesystem path, and check whether a display name is already taken.
 * makeUniqueName calls queryExistingFile on the external Files collection again and again, adding
 * a numbered suffix until no row matches. Each cursor is closed through Kotlin's closeFinally, on
 * the normal path and on the failing one.
 */
package files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.net.UriKt;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaFileUtils {
    @NotNull
    public static String makeUniqueName(@NotNull Context context, @NotNull String baseName, @NotNull String extension, @Nullable String relativePath) {
        String baseFileName = FileUtils.displayName(baseName);
        String fileName = baseFileName + "." + extension;
        // Each pass runs one query for the current name. With base "report" and extension "pdf" it
        // tries "report.pdf", then "report(1).pdf", "report(2).pdf" and so on until nothing
        // matches.
        for (int i = 0; ((Boolean) queryExistingFile(context, MediaStore.Files.getContentUri("external"), fileName, relativePath).getFirst()).booleanValue(); ) {
            i++;
            fileName = baseFileName + "(" + i + ")." + extension;
        }
        return fileName;
    }

    @Nullable
    public static String getFilePathFromUri(@NotNull Context context, @NotNull Uri uri) {
        String path = null;
        try {
            // A file URI maps straight to a File. Any other scheme is resolved by asking the
            // content resolver for the DATA column.
            if (StringsKt.equals("file", uri.getScheme(), false)) { //file://
                File file = UriKt.toFile(uri);
                return file.getAbsolutePath();
            }
            // Only the first row is read. A null cursor, an empty cursor or a thrown error all
            // return null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor == null) return path;
            try {
                Cursor it = cursor;
                if (it.moveToFirst()) {
                    path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
            return path;
        } catch (Throwable e) {
            e.printStackTrace();
            return path;
        }
    }

    @NotNull
    public static String buildDocumentsPath(@Nullable String dirName) {
        String dirName2 = dirName;
        // A null name falls back to the app's name. An empty string is used as given.
        if (dirName2 == null) {
            dirName2 = com.blankj.utilcode.util.AppUtils.getAppName();
        }
        // For example, "Scans" gives "Documents/Scans/", with a trailing separator.
        return Environment.DIRECTORY_DOCUMENTS + File.separator + dirName2 + File.separator;
    }

    @NotNull
    public static Pair<Boolean, String> queryExistingFile(@NotNull Context context, @NotNull Uri collection, @NotNull String fileName, @Nullable String relativePath) {
        String filePath = null;
        boolean found = false;
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + " = ?";
        String[] selectionArgs = {fileName};
        // A null or empty relative path leaves only the display-name match, so a file of that name
        // in any folder counts as existing.
        if (!(relativePath == null || relativePath.length() == 0)) {
            selection = ((selection + " AND ") + MediaStore.MediaColumns.RELATIVE_PATH) + " = ?";
            selectionArgs = new String[]{fileName, relativePath};
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // A null resolver is treated like a null cursor and reports not found.
            Cursor cursor = contentResolver != null ? contentResolver.query(collection, new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Audio.AudioColumns.DATA}, selection, selectionArgs, null) : null;
            if (cursor == null) return new Pair<>(found, filePath);
            try {
                Cursor it = cursor;
                // Only the first matching row is looked at. found is set before the path is read,
                // so a failed read still reports found, with a null path.
                if (it.moveToFirst()) {
                    found = true;
                    filePath = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception e) {
            // the result keeps what was read before the failure
        }
        return new Pair<>(found, filePath);
    }
}
