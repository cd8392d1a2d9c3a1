/*
 * Builds a FileInfo (name, extension, MIME type, size, URI) for a document URI, trying several
 * sources in turn. An explicit file name short-circuits everything: the MIME type comes from its
 * extension and the size is 0. Otherwise, if the content provider reports both a display name and
 * a non-directory MIME type, all fields come from provider queries. Failing that, file-scheme URIs
 * take the name from the path and other URIs from the display-name column, synthesising an
 * extension from the resolver's type when none is found. The MIME type then comes from the
 * extension table and the size from UriUtils.
 */
package app.file;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import kotlin.io.CloseableKt;

import com.blankj.utilcode.util.StringUtils;

import documents.CloseUtils;

import files.MimeTypes;
import files.UriUtils;

import fileutil.FileUtils;

import mime.MimeType;

import java.io.File;
import java.util.Locale;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Result;

import base.BaseViewBindingActivity;

import paths.PathUtils;

public final class DocumentInfoResolver {

    /**
     * Size is not checked, so a zero size still counts as complete.
     */
    public static final boolean isComplete(@NotNull FileInfo fileInfo) {
        if (fileInfo.name == null || fileInfo.extension == null || fileInfo.mimeType == null || fileInfo.uri == null) {
            return false;
        }
        return true;
    }

    public static FileInfo resolveFromActivity(Uri uri, BaseViewBindingActivity baseViewBindingActivity) {
        // Passes no file name, so the explicit-name shortcut never applies here.
        return resolve(baseViewBindingActivity, uri, null);
    }

    @NotNull
    public static final FileInfo resolve(@NotNull ContextWrapper contextWrapper, @NotNull Uri uri, String desFileName) {
        if (desFileName != null) {
            String fileExt = FileUtils.getExtension(desFileName);
            // Lower-casing only the lookup key lets an upper-case extension match the same table
            // entry; the FileInfo keeps the original case, and an unknown extension gives a null
            // MIME type.
            String lowerCase = fileExt.toLowerCase(Locale.ROOT);
            String mimeType = MimeTypes.BY_EXTENSION.get(lowerCase);
            return new FileInfo(desFileName, fileExt, mimeType, 0L, uri);
        }
        String displayName = CloseUtils.queryString(contextWrapper, uri, "_display_name");
        if (!TextUtils.isEmpty(displayName == null ? "" : displayName)) {
            String queriedMime = CloseUtils.queryString(contextWrapper, uri, "mime_type");
            // A directory type is treated as absent, so folders drop through to the fallback path
            // below.
            if ("vnd.android.document/directory".equals(queriedMime)) {
                queriedMime = null;
            }
            if (!TextUtils.isEmpty(queriedMime == null ? "" : queriedMime)) {
                // A document with both a display name and a MIME type: read everything from the provider
                String name = CloseUtils.queryString(contextWrapper, uri, "_display_name");
                if (name == null) {
                    name = "";
                }
                String fileExt = FileUtils.getExtension(name);
                String mimeType = CloseUtils.queryString(contextWrapper, uri, "mime_type");
                if ("vnd.android.document/directory".equals(mimeType)) {
                    mimeType = null;
                }
                String documentMime = mimeType == null ? "" : mimeType;
                long size = 0;
                ContentResolver contentResolver = contextWrapper.getContentResolver();
                Cursor cursor = null;
                try {
                    // Only the _size column is read; an empty result or SQL null leaves size at 0,
                    // and any exception, including one from a null cursor, is logged and ignored.
                    cursor = contentResolver.query(uri, new String[] { "_size" }, null, null, null);
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        size = cursor.getLong(0);
                    }
                } catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                } finally {
                    CloseUtils.closeQuietly(cursor);
                }
                return new FileInfo(name, fileExt, documentMime, size, uri);
            }
        }
        Pair<String, String> pair;
        // The comparison is case-sensitive (ignoreCase is false), so only a lower-case "file"
        // scheme takes this branch.
        if (StringsKt.equals("file", uri.getScheme(), false)) {
            File file = PathUtils.resolveFile(uri);
            String absolutePath = file.getAbsolutePath();
            String fileName = "";
            if (!StringUtils.isSpace(absolutePath)) {
                // Keeps the text after the last separator, e.g. "/sdcard/a/b.txt" gives "b.txt"; a
                // path without a separator is used whole, and a blank path leaves the name empty.
                int lastIndexOf = absolutePath.lastIndexOf(File.separator);
                if (lastIndexOf == -1) {
                    fileName = absolutePath;
                } else {
                    fileName = absolutePath.substring(lastIndexOf + 1);
                }
            }
            String fileExt = FileUtils.getExtension(file.getPath());
            pair = new Pair<>(fileName, fileExt);
        } else {
            // Read the display name; without an extension, derive one from the resolver's MIME type
            Object result;
            try {
                String fileName = null;
                Object value = null;
                Cursor cursor = contextWrapper.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    Throwable cause = null;
                    try {
                        cursor.moveToFirst();
                        // A missing display-name column or an empty cursor throws here; the cursor
                        // is closed, and the exception becomes a failure result that yields a null
                        // name and extension.
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        value = fileName;
                    } catch (Throwable t) {
                        cause = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(cursor, cause);
                    }
                }
                if (TextUtils.isEmpty(FileUtils.getExtension(fileName))) {
                    String type = contextWrapper.getContentResolver().getType(uri);
                    String extension = null;
                    if (type != null) {
                        // The first MimeType constant whose MIME string matches exactly supplies
                        // the extension as "." plus its lower-cased constant name.
                        for (MimeType documentType : MimeType.values()) {
                            if (StringsKt.equals(type, documentType.getMimeType(), false)) {
                                extension = "." + documentType.name().toLowerCase(Locale.ROOT);
                                break;
                            }
                        }
                    }
                    // Every dot is stripped from the name before the derived extension is
                    // appended, so the result has exactly one dot; with no name or no matching
                    // type, the name is left as it is.
                    value = (value != null && extension != null) ? StringsKt.replace(fileName, ".", "", false) + extension : value;
                }
                result = value;
            } catch (Throwable e) {
                result = new Result.Failure(e);
            }
            // Failures and empty names collapse to a (null, null) pair, leaving name and MIME type
            // null so that isComplete reports false.
            String resolvedName = (String) (result instanceof Result.Failure ? null : result);
            if (resolvedName == null || resolvedName.length() == 0) {
                pair = new Pair<>(null, null);
            } else {
                String fileExt = FileUtils.getExtension(resolvedName);
                pair = new Pair<>(resolvedName, fileExt);
            }
        }
        String name = pair.getFirst();
        String fileExt = pair.getSecond();
        String mimeType = null;
        // On this path the MIME type comes only from the extension table, never from the
        // provider's type.
        if (fileExt != null && !TextUtils.isEmpty(fileExt)) {
            String lowerCase = fileExt.toLowerCase(Locale.ROOT);
            mimeType = MimeTypes.BY_EXTENSION.get(lowerCase);
        }
        // Size comes from UriUtils for both file and content URIs on this path.
        long size = UriUtils.getFileSize(contextWrapper, uri);
        return new FileInfo(name, fileExt, mimeType, size, uri);
    }
}
