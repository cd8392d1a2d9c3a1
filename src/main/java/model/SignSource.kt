/*
 * One method, path(), giving the picture's file path as a String.
 */
package model

/** A saved signature picture's file (ImageItem). */
interface SignSource {
    fun path(): String
}
