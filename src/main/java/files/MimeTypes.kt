/*
 * Builds the map once from MimeType's constants, keyed by each lower-cased name.
 */
package files

import mime.MimeType

object MimeTypes {
    /** The MIME type of each document extension the app opens (lower case, no dot). */
    @JvmField
    val BY_EXTENSION: Map<String, String> = MimeType.values().associate { it.name.lowercase() to it.mimeType }
}
