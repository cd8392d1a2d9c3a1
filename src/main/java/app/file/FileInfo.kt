package app.file

import android.net.Uri

/** A document's name, extension (no dot), MIME type, size in bytes and Uri, as DocumentInfoResolver finds them. */
class FileInfo(
    @JvmField val name: String?,
    @JvmField val extension: String?,
    @JvmField val mimeType: String?,
    @JvmField val size: Long,
    @JvmField val uri: Uri?,
)
