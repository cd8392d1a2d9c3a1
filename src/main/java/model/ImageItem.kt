/*
 * A data class compared by all four values; path() returns its path property.
 */
package model

/** A saved signature picture: its id, PNG file and size (px). */
data class ImageItem(val id: String, val path: String, val width: Int, val height: Int) : SignSource {
    override fun path(): String = path
}
